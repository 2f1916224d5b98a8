// Stand-in for Material MaterialButton: a plain Button.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds none of Material's styling.
 */
public class MaterialButton extends android.widget.Button {
    public MaterialButton(Context c) { super(c); }
    public MaterialButton(Context c, AttributeSet a) { super(c, a); }
}
