/*
 * Opens a system settings screen, chosen by kind, from the activity given at construction: kind 2
 * opens the battery-optimisation list and any other kind opens the details page of this package.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * A snackbar's Settings action: kind 2 opens the battery-optimisation settings (for the autostart
 * explanation), every other kind this app's details screen.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int kind;

    public SettingsClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The details screen needs a "package:" URI built from this app's package name; the
        // battery screen takes none.
        Intent intent = kind == 2
                ? new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The settings screen is started in a new task rather than on top of this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
