// Stand-in for androidx appcompat ActionBar (Jetpack, obfuscated name): wraps the framework ActionBar.
package f;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar bar;
    public a_2(ActionBar bar) { this.bar = bar; }
    public void n(Drawable indicator) { bar.setHomeAsUpIndicator(indicator); }
    public void m(boolean enabled) { bar.setDisplayHomeAsUpEnabled(enabled); }
}
