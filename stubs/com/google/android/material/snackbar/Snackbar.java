// Stand-in for Material Snackbar: a text (+ action button) bar added at the bottom of the content view.
package com.google.android.material.snackbar;

import android.view.*;
import android.widget.*;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final LinearLayout bar;
    private Snackbar(ViewGroup p, CharSequence text) {
        parent = p;
        bar = new LinearLayout(p.getContext());
        TextView tv = new TextView(p.getContext());
        tv.setText(text);
        bar.addView(tv);
    }
    /**
     * The duration is ignored: the bar stays until its action is clicked, where Material's
     * snackbar hides itself after a short or long time.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        View v = view;
        while (v != null && !(v.getId() == android.R.id.content && v instanceof ViewGroup)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null && view != null) v = view.getRootView();
        if (!(v instanceof ViewGroup)) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar((ViewGroup) v, text);
    }
    public static Snackbar make(View v, int resId, int duration) { return make(v, v.getResources().getText(resId), duration); }
    public Snackbar setAction(int resId, View.OnClickListener l) {
        Button b = new Button(bar.getContext());
        b.setText(resId);
        b.setOnClickListener(v -> { if (l != null) l.onClick(v); parent.removeView(bar); });
        bar.addView(b);
        return this;
    }
    public void show() { if (bar.getParent() == null) parent.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM)); }
}
