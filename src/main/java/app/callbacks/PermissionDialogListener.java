/*
 * Handles the buttons of the FamilyTracker dialogs, chosen by action. Action 0 asks for location
 * permissions, and the activity-recognition permission on API 29 and up. Actions 1 and 4+ dismiss
 * the dialog and show an indefinite Snackbar whose Settings action uses SettingsClickListener.
 * Action 2 starts adLoader when the network is up. Action 3 opens this app's page in the system
 * settings.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.FamilyTracker;

import app.helpers.NetworkStateChecker;
import callbacks.SettingsClickListener;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FamilyTracker tracker;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                FamilyTracker familyTracker = this.tracker;
                // Permissions are only requested when none of them has been granted yet
                if (ContextCompat.checkSelfPermission(familyTracker, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(familyTracker, "android.permission.ACTIVITY_RECOGNITION") != 0 && ContextCompat.checkSelfPermission(familyTracker, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    // ACTIVITY_RECOGNITION is a runtime permission only from API 29, so older
                    // devices ask for the two location permissions alone.
                    String[] permissions = Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACTIVITY_RECOGNITION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    // The user's answer comes back to FamilyTracker's permission-result callback
                    // with request code 10.
                    ActivityCompat.requestPermissions(familyTracker, permissions, 10);
                }
                dialogInterface.dismiss();
                return;
            case 1:
                FamilyTracker familyTracker2 = this.tracker;
                dialogInterface.dismiss();
                Snackbar snackbar = Snackbar.make(familyTracker2.findViewById(R.id.map), R.string.permission_denied_explanation, Snackbar.LENGTH_INDEFINITE);
                // SettingsClickListener mode 1 goes with the permission message here, and mode 2
                // goes with the autostart message below.
                snackbar.setAction(R.string.settings, new SettingsClickListener(familyTracker2, 1));
                snackbar.show();
                return;
            case 2:
                FamilyTracker familyTracker3 = this.tracker;
                // This branch does not dismiss the dialog. adLoader must already be set, as
                // DeferredInitTask does for FamilyTracker, or start is called on null. With no
                // network, nothing happens.
                if (NetworkStateChecker.isConnected()) {
                    familyTracker3.adLoader.start();
                    return;
                }
                return;
            case 3:
                FamilyTracker familyTracker4 = this.tracker;
                dialogInterface.dismiss();
                // The "package:" Uri points the settings screen at this app's own details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + familyTracker4.getPackageName()));
                intent.setFlags(268435456);
                familyTracker4.startActivity(intent);
                return;
            default:
                FamilyTracker familyTracker5 = this.tracker;
                dialogInterface.dismiss();
                Snackbar snackbar2 = Snackbar.make(familyTracker5.findViewById(R.id.map), R.string.autostart_denied_explanation, Snackbar.LENGTH_INDEFINITE);
                snackbar2.setAction(R.string.settings, new SettingsClickListener(familyTracker5, 2));
                snackbar2.show();
                return;
        }
    }

    public PermissionDialogListener(FamilyTracker familyTracker, int i) {
        this.action = i;
        this.tracker = familyTracker;
    }
}
