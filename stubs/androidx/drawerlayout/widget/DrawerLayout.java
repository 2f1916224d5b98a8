// Stand-in for androidx DrawerLayout (Jetpack): start/end-gravity children are drawers, GONE until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context c) { super(c); }
    public DrawerLayout(Context c, AttributeSet a) { super(c, a); }
    private int side(int g) { return g == -1 ? 0 : Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK; }
    private int side(View v) { return v.getLayoutParams() instanceof LayoutParams ? side(((LayoutParams) v.getLayoutParams()).gravity) : 0; }
    private boolean isDrawer(View v) { int s = side(v); return s == Gravity.LEFT || s == Gravity.RIGHT; }
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Drawers start GONE here, while androidx keeps closed drawers laid out off screen.
        if (isDrawer(child)) child.setVisibility(GONE);
    }
    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) if (isDrawer(getChildAt(i)) && side(getChildAt(i)) == side(gravity)) return getChildAt(i);
        return null;
    }
    public static String i(int g) { return (g & 3) == 3 ? "LEFT" : (g & 5) == 5 ? "RIGHT" : Integer.toHexString(g); }
    public void n(View drawer, boolean animate) {
        if (!isDrawer(drawer)) throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }
    /**
     * Hides every drawer at once, without the animation androidx uses.
     */
    public void closeDrawers() { for (int i = 0; i < getChildCount(); i++) if (isDrawer(getChildAt(i))) getChildAt(i).setVisibility(GONE); }
}
