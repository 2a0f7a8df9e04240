/*
 * Feeds the intro ViewPager one inflated ImageView per entry in the activity's introItems, casting
 * each entry to IntroSlide to read its image resource. Pages are added to and removed from the
 * container as the pager asks.
 */
package intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelretro.qrcode.barcode.R;
import com.sdk.introsplash.intro.WelcomeActivity;

/**
 * One page per intro slide, showing the slide's picture.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final WelcomeActivity activity;

    public IntroPagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live from introItems, so the number of pages always matches that list.
        return activity.introItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_intro_page, container, false);
        page.setImageResource(((IntroSlide) activity.introItems.get(position)).image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the object that instantiateItem returns, so an identity
        // comparison pairs them.
        return view == object;
    }
}
