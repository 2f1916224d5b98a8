// Stand-in for androidx ConstraintLayout (Jetpack): a plain FrameLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ignores constraints, unlike the library.
 */
public class ConstraintLayout extends android.widget.FrameLayout {
    public ConstraintLayout(Context c) { super(c); }
    public ConstraintLayout(Context c, AttributeSet a) { super(c, a); }
}
