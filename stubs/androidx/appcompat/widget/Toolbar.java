// Stand-in for androidx appcompat Toolbar (Jetpack): the framework Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar, unlike androidx, whose Toolbar is a ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context c) { super(c); }
    public Toolbar(Context c, AttributeSet a) { super(c, a); }
}
