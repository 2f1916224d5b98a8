/*
 * Handles the onboarding buttons, chosen by mode. Mode 0 finishes onboarding at once. Every other
 * mode moves to the next page, or finishes onboarding after the last page.
 */
package app.callbacks;

import android.view.View;

import com.selvaren.famtrack.ui.WelcomeActivity;

public final class WelcomePagerClickListener implements View.OnClickListener {
    public final int mode;
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WelcomeActivity welcomeActivity = this.activity;
                int i = WelcomeActivity.DEFAULT_PAGE;
                welcomeActivity.finishOnboarding();
                return;
            default:
                WelcomeActivity welcomeActivity2 = this.activity;
                // For example, with 3 layouts, a tap on page 1 moves to page 2. A tap on page 2
                // gives index 3, which is not below 3, so onboarding finishes.
                int currentItem = welcomeActivity2.viewPager.getCurrentItem() + 1;
                if (currentItem < welcomeActivity2.layouts.length) {
                    welcomeActivity2.viewPager.setCurrentItem(currentItem);
                    return;
                } else {
                    welcomeActivity2.finishOnboarding();
                    return;
                }
        }
    }

    public WelcomePagerClickListener(WelcomeActivity welcomeActivity, int i) {
        this.mode = i;
        this.activity = welcomeActivity;
    }
}
