// Stand-in for androidx ViewPager (Jetpack): shows only the current adapter page, no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private Object page;
    private int current;
    public ViewPager(Context c) { super(c); }
    public ViewPager(Context c, AttributeSet a) { super(c, a); }
    public void setAdapter(PagerAdapter a) {
        if (adapter != null && page != null) adapter.destroyItem(this, current, page);
        adapter = a;
        page = null;
        current = 0;
        // Only the current page is instantiated, unlike androidx, which by default also keeps one
        // page on each side.
        if (a != null && a.getCount() > 0) page = a.instantiateItem(this, 0);
    }
    public PagerAdapter getAdapter() { return adapter; }
    public int getCurrentItem() { return current; }
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) return;
        boolean changed = item != current;
        if (page != null) adapter.destroyItem(this, current, page);
        current = item;
        page = adapter.instantiateItem(this, item);
        // Only onPageSelected fires, and no scroll events are sent.
        if (changed) for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }
    public void addOnPageChangeListener(OnPageChangeListener listener) { listeners.add(listener); }
}
