/*
 * A once-per-second tick for the splash screen, posted on the given Handler. It counts waiting
 * seconds in the shared static AdsHelper.elapsedSeconds and refreshes progress through
 * SplashActivity.updateProgress. Index 0 decides the exit: it loads the main screen once the
 * SplashPrefs wait limit is reached or the open ad has failed, and calls loadAdsOrMain once the ad
 * is loaded. Any other index only counts and reposts itself until the limit, without opening
 * anything.
 */
package app.ui.listener;

import android.app.Activity;
import android.os.Handler;

import com.pelretro.qrcode.barcode.SplashActivity;

import app.ads.AdsHelper;
import logging.Logger;
import splash.SplashPrefs;

public final class SplashRunnable implements Runnable {
    public final SplashActivity splashActivity;
    public final Activity activity;
    public final Handler handler;
    public final int index;

    public SplashRunnable(SplashActivity splashActivity, Activity activity, Handler handler,
                          int index) {
        this.index = index;
        this.splashActivity = splashActivity;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                AdsHelper.elapsedSeconds++;
                SplashActivity.updateProgress(splashActivity, activity);

                Logger.log("AdsV3 Splash WithOnlyOpenAds Checking time: " + AdsHelper.elapsedSeconds + " ?= " + SplashPrefs.getTimeWaitLoadAdsSplash(activity));

                // Example: if elapsedSeconds starts at 0 and the limit is 5, the fifth tick goes
                // to main whatever the ad state.
                if (AdsHelper.elapsedSeconds >= SplashPrefs.getTimeWaitLoadAdsSplash(activity)) {
                    Logger.log("AdsV3 Splash WithOnlyOpenAds => not fill any ads -> goto homepage ");

                    splashActivity.loadMain();
                    handler.removeCallbacks(this);
                    return;
                }

                Logger.log("AdsV3 Splash => still On time wait load ads ");
                // -1 is treated as still loading, -2 as failed to load, and any other value as
                // loaded.
                if (AdsHelper.openAdIndex == -1) {
                    Logger.log("AdsV3 Splash => Loading... open: " + AdsHelper.openAdIndex + " and inter: " + AdsHelper.splashAdIndex);
                    handler.postDelayed(this, 1000);
                    return;
                }

                Logger.log("AdsV3 Splash => Ads Loaded -> Show Ads ");
                Logger.log("AdsV3 Splash => Ads Loaded ->  open: " + AdsHelper.openAdIndex + " and inter: " + AdsHelper.splashAdIndex);

                if (AdsHelper.openAdIndex == -2) {
                    Logger.log("AdsV3 Splash => Ads FailToLoad -> GOTO homepage");
                    splashActivity.loadMain();
                } else {
                    Logger.log("AdsV3 Splash WithOnlyOpenAds => Ads Loaded -> Show Ads Open");

                    SplashActivity.loadAdsOrMain(splashActivity);
                }

                // Removing the callback after either exit keeps a tick that is already queued from
                // running again.
                handler.removeCallbacks(this);

                return;

            default:
                try {
                    AdsHelper.elapsedSeconds++;
                    SplashActivity.updateProgress(splashActivity, activity);
                    Logger.log("AdsV3 Splash - Mediation Checking time: " + AdsHelper.elapsedSeconds + " ?= " + SplashPrefs.getTimeWaitLoadAdsSplash(activity));
                    // The next tick is posted before the limit check, so when the limit is
                    // reached, removeCallbacks is what cancels the tick just queued.
                    handler.postDelayed(this, 1000);
                    if(AdsHelper.elapsedSeconds >= SplashPrefs.getTimeWaitLoadAdsSplash(activity)){
                        handler.removeCallbacks(this);
                        return;
                    }
                } catch (Exception e) {
                    // On an exception the chain of ticks is stopped rather than retried.
                    e.printStackTrace();

                    handler.removeCallbacks(this);
                }
        }
    }
}
