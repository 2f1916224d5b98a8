/*
 * Dialog button handler for MainActivity's permission prompts, with the branch chosen by kind.
 * Kind 0 requests location permissions when either one is missing. Kind 1 explains a location
 * denial in a snackbar whose action leads to settings. Kind 2 opens the app's system settings
 * page. Kind 3 or any other value shows the autostart explanation. Every branch dismisses the
 * dialog, and kind 0 does so only after making its request.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.android.material.snackbar.Snackbar;
import com.selvaren.famtrack.R;
import com.selvaren.famtrack.ui.MainActivity;

import androidx.core.app.ActivityCompat;
import callbacks.SettingsClickListener;
import androidx.core.content.ContextCompat;

public final class MainPermissionClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final MainActivity activity;

    public MainPermissionClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                String perm1 = Manifest.permission.ACCESS_FINE_LOCATION;
                String perm2 = Manifest.permission.ACCESS_COARSE_LOCATION;
                int permissionCheck1 = ContextCompat.checkSelfPermission(this.activity, perm1);
                int permissionCheck2 = ContextCompat.checkSelfPermission(this.activity, perm2);
                // Both fine and coarse location must be granted; if only coarse is granted, the
                // request is still made.
                boolean permGranted =
                        (permissionCheck1 == PackageManager.PERMISSION_GRANTED)
                                && (permissionCheck2 == PackageManager.PERMISSION_GRANTED);
                if (!permGranted) {
                    // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (Q), so it is
                    // added only from that level up; older devices are asked for the two location
                    // permissions alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(
                                this.activity,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACTIVITY_RECOGNITION,
                                },
                                1000);
                    } else {
                        // Both branches use request code 1000, so the permission result callback
                        // sees the same code either way and can tell them apart only by the
                        // permission array.
                        ActivityCompat.requestPermissions(
                                this.activity,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                },
                                1000);
                    }
                }
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its
                // action is used; the action hands off to SettingsClickListener with kind 1.
                Snackbar.make(
                        this.activity.findViewById(R.id.map),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new SettingsClickListener(this.activity, 1))
                        .show();
                break;
            case 2:
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package is written into the URI rather than read from the context, so this
                // always opens that package's details page.
                intent.setData(Uri.parse("package:com.selvaren.famtrack"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                break;
            // Kind 3 and default share this branch; it differs from kind 1 only in its message and
            // in using SettingsClickListener kind 2.
            case 3:
            default:
                dialog.dismiss();
                Snackbar.make(
                        this.activity.findViewById(R.id.map),
                        R.string.autostart_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new SettingsClickListener(this.activity, 2))
                        .show();
                break;
        }
    }
}
