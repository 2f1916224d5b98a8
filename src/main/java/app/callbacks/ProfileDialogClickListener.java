/*
 * Dialog button handler for ProfileActivity. Kind 0 dismisses the dialog and shows an indefinite
 * snackbar about media permission, whose action hands off to SettingsClickListener kind 4. Kind 1
 * or any other value shows a short toast saying the delete was cancelled.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.ProfileActivity;

import callbacks.SettingsClickListener;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final ProfileActivity profile;

    public ProfileDialogClickListener(ProfileActivity profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                Snackbar.make(this.profile.findViewById(R.id.activity_profile),
                        R.string.media_permission_message,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new SettingsClickListener(this.profile, 4))
                        .show();
                break;
            case 1:
            default:
                // This branch does not dismiss the dialog itself; it relies on alert dialog
                // buttons closing the dialog on click.
                Toast.makeText(this.profile, "Delete cancelled", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
