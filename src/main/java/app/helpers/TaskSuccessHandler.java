/*
 * One listener class with a kind switch. Kind 0 converts the fetched document into a User and
 * stores it as the shared profile; every other kind only logs.
 */
package app.helpers;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.selvaren.famtrack.models.User;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * PROFILE_LOADER keeps a fetched user document as the current profile; UPDATES_REQUESTED logs that activity updates
 * were requested.
 */
public final class TaskSuccessHandler implements OnSuccessListener {
    public static final TaskSuccessHandler PROFILE_LOADER = new TaskSuccessHandler(0);
    public static final TaskSuccessHandler UPDATES_REQUESTED = new TaskSuccessHandler(3);

    private final int kind;

    public TaskSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // A document that does not exist converts to null and so clears the current profile.
        if (kind == 0)
            NotificationHelper.currentProfile = ((DocumentSnapshot) result).toObject(User.class);
        else
            Log.i("ACTIVITY_DETECTION", "Activity updates requested");
    }
}
