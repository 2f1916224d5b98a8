/*
 * Drives MainActivity's sign-in sequence through one success listener whose branch is chosen by
 * kind. Kind 0 stores the profile snapshot in the shared NotificationHelper.currentProfile. When
 * no document exists, it creates one by merging an empty User; otherwise it fetches a token and
 * hands it to UserDataCallback, which writes the profile and registers kind 2. Kind 2 (default)
 * sets up the signed-in controls and requests activity updates, and it reads currentProfile, so
 * kind 0 must have run first.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.models.User;
import com.selvaren.famtrack.receivers.ActivityDetectionReceiver;
import com.selvaren.famtrack.ui.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.firestore.SetOptions;
import app.helpers.NetworkStateChecker;
import app.helpers.NotificationHelper;
import app.helpers.TaskSuccessHandler;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Success callback for MainActivity. kind 0 takes a DocumentSnapshot result and fills the current profile, 1
 * takes a Location, and any other value finishes the signed-in UI and starts activity updates.
 */
public final class MainActivityCallback implements OnSuccessListener {

    /**
     * kind fixes which result type onSuccess expects; a mismatched registration fails at the cast.
     */
    private final int kind;
    private final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                NotificationHelper.currentProfile = snapshot.toObject(User.class);
                // toObject gives null when the document does not exist; on that path the token
                // step and UserDataCallback are skipped, so the kind 2 step is not registered from
                // here.
                if (NotificationHelper.currentProfile == null) {
                    NotificationHelper.currentProfile =
                            new User();
                            
                    NotificationHelper.firebaseConfig.userDocument().set(
                            NotificationHelper.currentProfile,
                            SetOptions.merge());
                } else {
                    // The token task's result and this snapshot both go to UserDataCallback, which
                    // casts the result to String.
                    FirebaseMessaging.c().e().addOnSuccessListener(
                            new UserDataCallback(this.activity, snapshot))
                                .addOnFailureListener(ErrorPrinter.DEFAULT_INSTANCE);
                }
                // An ad is requested only when online, and any exception from loading it is
                // printed, so the profile flow continues regardless.
                if (NetworkStateChecker.isOnline()) {
                    try {
                        this.activity
                                .adView
                                .a(new AdRequest(new AdRequest.Builder()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                Location location = (Location) result;
                // A null location result starts continuous location updates instead of updating
                // with a fix.
                if (location != null) {
                    this.activity
                            .updateLocation(location);
                } else {
                    this.activity.startLocationUpdates();
                }
                break;
            default:
                this.activity
                        .loginButton.setText(R.string.btn_find_family);
                this.activity
                        .loginButton.setOnClickListener(
                                this.activity.loginClickListener);
                this.activity
                        .panicButton.setVisibility(View.VISIBLE);
                this.activity
                        .panicButton.setOnClickListener(
                                this.activity.panicClickListener);
                this.activity
                        .rootContainer.setVisibility(View.GONE);
                this.activity.loginButton.setEnabled(true);

                // This reads currentProfile without a null check, so it throws if kind 0 has not
                // set it.
                MainActivity.familyId =
                        NotificationHelper.currentProfile.getFirstName();

                String userType = 
                        NotificationHelper.currentProfile.getUserType();
                if (userType != null) {
                    switch (userType) {
                        case "test":
                            break;
                    }
                }

                ActivityRecognitionClient activityRecognitionClient;
                Intent intent;
                PendingIntent pendingIntent;
                Task<Void> task;

                activityRecognitionClient = new ActivityRecognitionClient(this.activity);
                intent = new Intent(this.activity, ActivityDetectionReceiver.class);
                intent.setAction("com.selvaren.famtrack.action.DETECT_ACTIVITY");
                // Request code 10 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                // replaces its extras, so repeated sign-ins do not add new broadcasts.
                pendingIntent = PendingIntent.getBroadcast(
                    this.activity, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The interval is in milliseconds, so updates are asked for about once a second;
                // they are delivered as broadcasts to ActivityDetectionReceiver with the
                // DETECT_ACTIVITY action.
                task = activityRecognitionClient.requestActivityUpdates(
                    1000L, pendingIntent);

                task.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    TaskSuccessHandler.UPDATES_REQUESTED);
                task.addOnFailureListener(
                    TaskExecutors.MAIN_THREAD,
                    ErrorPrinter.DEFAULT_INSTANCE);
                break;
        }
    }
}
