// Stand-in for Material MaterialTextView: a plain TextView.
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds none of Material's styling.
 */
public class MaterialTextView extends android.widget.TextView {
    public MaterialTextView(Context c) { super(c); }
    public MaterialTextView(Context c, AttributeSet a) { super(c, a); }
}
