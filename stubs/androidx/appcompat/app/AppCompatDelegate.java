// Stand-in for androidx AppCompatDelegate (Jetpack): installs a toolbar as the activity's action bar.
package androidx.appcompat.app;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;
    AppCompatDelegate(Activity activity) { this.activity = activity; }
    public void x(Toolbar toolbar) { activity.setActionBar(toolbar); }
}
