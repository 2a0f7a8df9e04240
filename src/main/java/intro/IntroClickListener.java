package intro;

import android.view.View;

import com.sdk.introsplash.intro.WelcomeActivity;

/**
 * Intro buttons: 0 is Skip, which leaves at once; 1 is Get started, which turns to the next page
 * and leaves from the last one.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int kind;

    public IntroClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startNextScreen();
            return;
        }
        int next = activity.viewPager.getCurrentItem() + 1;
        if (next < activity.introItems.size()) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.startNextScreen();
        }
    }
}
