/*
 * Dialog button handler that reads the current user's document and, once the read succeeds, passes
 * the profile screen, name, phone, view and code on to CircleMemberRemoveCallback. Both listeners
 * are bound to the main thread, so the removal step can update views directly.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.selvaren.famtrack.ui.ProfileActivity;

import app.helpers.NotificationHelper;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Values captured when the dialog is built; this class only forwards them unchanged to the
     * removal callback.
     */
    private final String name;
    private final String phone;
    private final String code;
    private final View view;
    private final ProfileActivity profile;

    public DeleteConfirmListener(ProfileActivity profile, String name, String phone, View view, String code) {
        this.profile = profile;
        this.name = name;
        this.phone = phone;
        this.view = view;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Success goes to CircleMemberRemoveCallback, and failure is only printed.
        Task task = NotificationHelper.firebaseConfig.userDocument()
                .get();
        // TaskExecutors.MAIN_THREAD makes the callback run on the UI thread, whichever thread
        // completes the read.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new CircleMemberRemoveCallback(this.profile,
                        this.name,
                        this.phone,
                        this.view,
                        this.code));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD,
                ErrorPrinter.DEFAULT_INSTANCE);
    }
}
