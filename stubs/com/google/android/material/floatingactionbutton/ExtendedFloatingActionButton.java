// Stand-in for Material ExtendedFloatingActionButton: a button whose icon is the start compound drawable.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.google.android.material.button.MaterialButton;

public class ExtendedFloatingActionButton extends MaterialButton {
    public ExtendedFloatingActionButton(Context c) { super(c); }
    public ExtendedFloatingActionButton(Context c, AttributeSet a) { super(c, a); }
    public void setIcon(Drawable icon) { setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null); }
    public Drawable getIcon() { return getCompoundDrawablesRelative()[0]; }
}
