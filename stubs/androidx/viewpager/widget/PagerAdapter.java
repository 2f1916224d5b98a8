// Stand-in for androidx PagerAdapter (Jetpack): supplies pages to ViewPager.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }
    /**
     * Defaults to identity here, where androidx leaves it abstract.
     */
    public boolean isViewFromObject(View view, Object object) { return view == object; }
}
