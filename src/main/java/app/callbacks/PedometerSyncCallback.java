/*
 * Adds the locally counted steps to the user's stored pedometer data. The step count comes from
 * the shared preferences under "currentSteps" and is added to the profile's PedometerData. The
 * profile is then saved with merge. StepsUpdatedCallback logs a success, and ErrorPrinter handles
 * a failure.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.selvaren.famtrack.models.PedometerData;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.ui.StepCounterActivity;

import java.text.ParseException;

import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PedometerSyncCallback implements OnSuccessListener {
    public static final PedometerSyncCallback INSTANCE = new PedometerSyncCallback();

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        int requestCode = StepCounterActivity.RESULT_NONE;
        User user = snapshot.toObject(User.class);
        // If nothing has been saved under this key yet, 0 is used, so 0 steps are added.
        int currentSteps = NotificationHelper.prefs.getInt("currentSteps", 0);
        if (user != null) {
            try {
                PedometerData pedometerData = user.getPedometerData();
                // A profile without pedometer data gets a new PedometerData, so the first sync
                // still saves the steps.
                if (pedometerData == null) {
                    pedometerData = new PedometerData();
                }
                // addSteps can throw ParseException. The exception is printed and nothing is
                // saved.
                pedometerData.addSteps(currentSteps);
                user.setPedometerData(pedometerData);
                NotificationHelper.firebaseConfig.userDocument().set(user, SetOptions.merge()).addOnSuccessListener(StepsUpdatedCallback.INSTANCE).addOnFailureListener(ErrorPrinter.DEFAULT_INSTANCE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
