// Stand-in for androidx ResourcesCompat (Jetpack core, obfuscated name): themed drawable lookup.
package k1;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class h_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) { return res.getDrawable(id, theme); }
}
