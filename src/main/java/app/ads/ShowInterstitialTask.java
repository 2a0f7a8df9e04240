/*
 * Lets a handler post a deferred interstitial show by packaging its arguments so that run() can
 * hand them to the manager later.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Runs a single interstitial show through the manager. The stored mode is never read by run().
 */
public final class ShowInterstitialTask implements Runnable {

    public final int mode;
    public final AdsManager manager;
    public final Activity activity;
    public final InterstitialAd ad;
    public final AdCallback listener;

    public ShowInterstitialTask(
            AdsManager manager,
            Activity activity,
            InterstitialAd ad,
            AdCallback listener,
            int mode
    ) {
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The activity, ad and listener are fixed at construction, so this shows exactly the ad
        // captured then, through showSplashAd.
        manager.showSplashAd(activity, ad, listener);
    }
}
