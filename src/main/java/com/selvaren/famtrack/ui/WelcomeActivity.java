/*
 * Runs the onboarding screens: a pager over four page layouts with a row of dot indicators and
 * Skip and Next buttons. Returning users leave through finishOnboarding. When the installed
 * version code differs from the stored lastUpdate, the first-launch and rating flags are cleared
 * so onboarding shows again after an update. finishOnboarding records completion and either opens
 * MainActivity or, when the fromMapView flag is set, only removes that flag before finishing.
 */
package com.selvaren.famtrack.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.WelcomePagerClickListener;
import app.helpers.NotificationHelper;
import app.helpers.PreferencesHelper;

import com.selvaren.famtrack.R;

public class WelcomeActivity extends FragmentActivity
{
    public static final int DEFAULT_PAGE = 0;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public Button skipButton, nextButton;
    public PreferencesHelper pageStore;
    /**
     * Holds the layout resource per page. Its length drives the adapter count, the number of dots
     * and the last-page check, so it must be filled before updateDots is first called.
     */
    public int []layouts;
    
    /**
     * Makes a dot for each page
     */
    public final void updateDots(int currentPage)
    {
        // Clears and rebuilds every dot on each call. Each dot takes the inactive colour at index
        // currentPage, then the current dot gets the active colour at the same index, so both
        // colour arrays need an entry for every page. For page 2 of four, the third bullet is
        // highlighted.
        TextView[] dots = new TextView[layouts.length];
        int[] enableColors = getResources().getIntArray(R.array.array_dot_active);
        int[] disableColors = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        
        for (int i = 0; i < dots.length; i++)
        {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            float defaultDotSize = 35;
            dots[i].setTextSize(defaultDotSize);
            dots[i].setTextColor(disableColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }
    
        // Skips highlighting when there are no pages, since dots[currentPage] would not exist.
        if (dots.length > 0)
            dots[currentPage].setTextColor(enableColors[currentPage]);
    }
    
    /**
     * On the last page (position 3 of four) the Skip button is hidden and Next reads as the start
     * label. On any other page Skip is shown and the label is next.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            updateDots(position);
            skipButton.setVisibility(position == layouts.length - 1 ? View.GONE : View.VISIBLE);
            nextButton.setText(position == layouts.length - 1 ? getString(R.string.start) : getString(R.string.next));
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}
    
        @Override
        public void onPageScrollStateChanged(int arg0) {}
    };
    
    public final void finishOnboarding()
    {
        // commit writes synchronously, so the completed flag is stored before the activity is
        // left.
        pageStore.editor.putBoolean("IsFirstTimeLaunch", false);
        pageStore.editor.commit();
    
        // The flag is read through NotificationHelper.prefs but removed through pageStore.editor.
        // When it is set, no MainActivity is started.
        if (NotificationHelper.prefs.getBoolean("fromMapView", false))
            pageStore.editor.remove("fromMapView").apply();
        else
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));

        finish();
    }
    
    /**
     * View pager adapter
     */
    public class ScreenPagerAdapter extends PagerAdapter
    {
        /**
         * Pages are inflated on demand, added to the container and returned as their own key,
         * which is why isViewFromObject compares by identity.
         */
        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(layouts[position], container, false);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(View view, Object page) {
            return view == page;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageStore = new NotificationHelper(this).preferencesHelper;
        int latestVersion = 0;
    
        try {
            // If the package lookup fails, latestVersion stays 0.
            latestVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    
        int lastUpdate = NotificationHelper.prefs.getInt("lastUpdate", 0);
        
        // On a first install the default 0 differs from the real version code, so this branch also
        // runs then. Any Throwable during the reset is printed and onCreate continues.
        if (lastUpdate != latestVersion)
        {
            try
            {
                pageStore.editor.remove("IsFirstTimeLaunch").apply();
                pageStore.editor.remove("isRatingGiven").apply();
                NotificationHelper.prefs.edit().putInt("lastUpdate", latestVersion).apply();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    
        // A missing IsFirstTimeLaunch key counts as a first launch, so the reset above makes
        // onboarding show again.
        if (!pageStore.prefs.getBoolean("IsFirstTimeLaunch", true))
        {
            finishOnboarding();
            finish();
        }
        
        setContentView(R.layout.activity_welcome);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        layouts = new int[]
         {
            R.layout.welcome_screen01,
            R.layout.welcome_screen02,
            R.layout.welcome_screen03,
            R.layout.welcome_screen04
        };
        
        // Adding bottom dots
        updateDots(DEFAULT_PAGE);
        
        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= 21)
        {
            // From API 21 on, the status bar background is drawn transparent so the pages extend
            // under it.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    
        ScreenPagerAdapter adapter = new ScreenPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Both buttons share WelcomePagerClickListener and are told apart by the second argument,
        // 0 for Skip and 1 for Next.
        skipButton.setOnClickListener(new WelcomePagerClickListener(this, 0));
        nextButton.setOnClickListener(new WelcomePagerClickListener(this, 1));
    }
}
