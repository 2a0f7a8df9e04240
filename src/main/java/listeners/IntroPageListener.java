/*
 * Passes each page index the intro pager settles on to the welcome activity's showPage; the scroll
 * and scroll-state callbacks are left empty.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import com.sdk.introsplash.intro.WelcomeActivity;

/**
 * Shows the title, text and dots of the page the intro pager turned to.
 */
public final class IntroPageListener implements ViewPager.OnPageChangeListener {
    public final WelcomeActivity activity;
    public final int kind;

    public IntroPageListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
