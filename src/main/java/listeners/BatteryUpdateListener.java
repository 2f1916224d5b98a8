/*
 * Runs after the signed-in user's document is fetched. The level and charging state given at
 * construction go into that user object, which is merged back into the document. A missing
 * document writes nothing, and write failures are only printed.
 */
package listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.selvaren.famtrack.models.BatteryData;
import com.selvaren.famtrack.models.User;

import app.callbacks.ErrorPrinter;
import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Puts the battery level and charging state into the fetched profile and writes it back.
 */
public final class BatteryUpdateListener implements OnSuccessListener {
    private final int level;
    private final boolean charging;

    public BatteryUpdateListener(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    @Override
    public void onSuccess(Object result) {
        User user = ((DocumentSnapshot) result).toObject(User.class);
        if (user == null)
            return;
        user.setBatteryData(new BatteryData(level, charging));
        // With merge, every field of the user object overwrites the stored one, and stored fields
        // absent from the object are kept.
        NotificationHelper.firebaseConfig.userDocument().set(user, SetOptions.merge()).addOnFailureListener(ErrorPrinter.DEFAULT_INSTANCE);
    }
}
