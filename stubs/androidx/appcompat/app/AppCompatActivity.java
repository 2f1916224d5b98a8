// Stand-in for androidx AppCompatActivity (Jetpack): delegate for toolbar and action-bar wrapper.
package androidx.appcompat.app;

import android.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatDelegate T() { return new AppCompatDelegate(this); }
    public f.a_2 U() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new f.a_2(bar);
    }
}
