/*
 * Shows a swipeable intro built from the slides in IntroRepository, or goes straight to the next
 * screen when there are none. onCreate reads the "value" extra, binds the views, draws the first
 * page with showPage, and hands paging and button clicks to IntroPageListener and
 * IntroClickListener, both of which receive this activity. showPage redraws the title, description
 * and dot row for one page. startNextScreen either finishes the activity or shows an interstitial
 * ad, depending on the extra.
 */
package com.sdk.introsplash.intro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelretro.qrcode.barcode.R;

import intro.IntroClickListener;
import intro.IntroPagerAdapter;
import intro.IntroRepository;
import intro.IntroSlide;

import java.util.ArrayList;

import listeners.IntroPageListener;

import app.ads.AdsHelper;
import app.dispatch.ActionHandler;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public ImageView[] dotViews;

    public TextView skipButton;
    public TextView getStartedButton;
    public TextView titleView;
    public TextView contentView;

    public static final int defaultMode = 0;
    /**
     * onCreate replaces this with the repository's own slide list, so both names refer to the same
     * list object, and showPage takes its dot count from its size.
     */
    public ArrayList introItems = new ArrayList();

    /**
     * The sentinel "-1" means no "value" extra was passed, and startNextScreen finishes the
     * activity for any other value.
     */
    public String intentValue = "-1";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_intro);
        try {
            intentValue = getIntent().getStringExtra("value");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getStringExtra returns null when the extra is absent, so the sentinel is restored here
        // to keep the equalsIgnoreCase call in startNextScreen from throwing.
        if (intentValue == null) {
            intentValue = "-1";
        }
        // With no slides, the views are never looked up and showPage never runs, so none of the
        // view fields are set on that path.
        if (IntroRepository.slides.size() == 0) {
            startNextScreen();
        } else {
            introItems = IntroRepository.slides;
            AdsHelper.showNativeAd(this, findViewById(R.id.fr_ads), true, true);

            viewPager = findViewById(R.id.view_pager2);
            dotsLayout = findViewById(R.id.layoutDots);
            skipButton = findViewById(R.id.btnSkip);
            getStartedButton = findViewById(R.id.btn_get_started);

            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);

            // This must come after the findViewById calls, because showPage writes to titleView,
            // contentView and dotsLayout.
            showPage(0);
            Window window = getWindow();
            // make notification bar transparent
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);

            if (IntroRepository.skipEnabled) {
                skipButton.setVisibility(View.VISIBLE);
            } else {
                skipButton.setVisibility(View.GONE);
            }
            // The skip listener is attached even when the button is hidden, and the two buttons
            // share IntroClickListener, differing only in the integer argument 0 or 1.
            skipButton.setOnClickListener(new IntroClickListener(this, 0));
            getStartedButton.setOnClickListener(new IntroClickListener(this, 1));
        }
    }

    // viewpager change listener
    public final IntroPageListener pageChangeListener = new IntroPageListener(this, 1);

    /**
     * Every dot is rebuilt from scratch on each call: with three slides and page 1, the middle dot
     * gets the selected drawable and slide 1's title and description are shown. A page outside
     * 0..size-1 leaves every dot unselected and the text unchanged.
     */
    public final void showPage(int page) {
        dotViews = new ImageView[introItems.size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new ImageView(this);
            dotViews[i].setPadding(10, 0, 10, 0);
            if (page == i) {
                titleView.setText(((IntroSlide) introItems.get(i)).title);
                contentView.setText(((IntroSlide) introItems.get(i)).description);
                dotViews[i].setImageResource(R.drawable.sdk_ads_ic_dot_selected);
            } else {
                dotViews[i].setImageResource(R.drawable.sdk_ads_ic_dot_not_select);
            }
            dotsLayout.addView(dotViews[i]);
        }
    }

    public final void startNextScreen() {
        if (!intentValue.equalsIgnoreCase("-1")) {
            finish();
        } else {
            // timeShowCount is a static AdsHelper field, so this value is visible to the
            // showInterAd call that follows and to any later AdsHelper use.
            AdsHelper.timeShowCount = 1000;
            AdsHelper.showInterAd(this, true, new ActionHandler(19, this));
        }
    }
}
