package com.sdk.admobMeditationSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import splash.SplashPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import logging.Logger;

import java.util.Date;

import app.ads.AdsHelper;
import app.ads.AppOpenLoadCallback;
import app.ads.AppOpenFullScreenCallback;
import app.ads.AppOpenListener;

/**
 * Tracks the last started activity and, on onStart, shows an app open ad when the open-ads mode is
 * 0.
 */
public class AppOpenAdmobManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public boolean isLoading = false;
    public boolean isShowing = false;
    // Load time of the current app open ad; ads older than four hours are not shown.
    public long loadTimeMillis = 0;

    public AppOpenAdmobManager(Application appInstance) {
        appInstance.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Check if an ad is loaded and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        if (appOpenAd != null) {
            Logger.log("AppOpenAdManager isAdAvailable -> appOpenAd != null");
        }

        long numMilliSecondsPerHour = 3600000;
        long maxHoursAgo = 4;
        // The limit is 4 × 3,600,000 = 14,400,000 ms. An expired ad counts as unavailable, so
        // loadAd will request a new one.
        return appOpenAd != null && (new Date().getTime() - loadTimeMillis) < (numMilliSecondsPerHour * maxHoursAgo);
    }


    /**
     * Request an ad.
     */

    public final void loadAd(Context context) {

        // Premium and review checks run before the loading guard, so in those cases isLoading is
        // never set.
        if (SplashPrefs.isPremium(context)) return;
        if (SplashPrefs.isAppReviewAdmob(context)) {
            Logger.log("AppOpen loaAds:  Is Admob In-Review");
            return;
        }
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // A negative index falls back to 3, so openIds must hold at least 4 entries.
        if (AdsHelper.openIdIndex < 0) {
            AdsHelper.openIdIndex = 3;
        }

        Logger.log("AppOpenAdManager  call  loadAdOpen -> id_ Ads:  " + AdsHelper.openIds[AdsHelper.openIdIndex] + " , " + AdsHelper.openIdIndex);


        // This is set before the request, so repeat calls return early until it is cleared.
        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context, AdsHelper.openIds[AdsHelper.openIdIndex], adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback(this, context));
    }


    /**
     * Show the ad if one isn't already showing.
     */
    public final void showAd(Activity activity, AppOpenListener appOpenListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Log.e("AppOpenAdManager", "The app open ad is already showing.");
            appOpenListener.onFailed();
            return;
        }
        if (SplashPrefs.isAppReviewAdmob(activity)) {
            Logger.log("AppOpen Is Admob In-Review");
            appOpenListener.onFailed();
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.e("AppOpenAdManager", "The app open ad is not ready yet.");
            // The caller continues without waiting for an ad. In onStart the listener already
            // starts a load, so the loadAd call here returns on isLoading.
            appOpenListener.onComplete();
            loadAd(activity);
            return;
        }
        Log.e("AppOpenAdManager", "Will show ad.");
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, appOpenListener, activity));
        // This is set before show, so activities started while the ad is on screen do not replace
        // currentActivity.
        isShowing = true;
        appOpenAd.show(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }


    @Override
    public final void onActivityStarted(Activity activity) {
        if (!isShowing) {
            currentActivity = activity;
        }
    }


    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Logger.log("AppOpenAdManager AdsHelper.showingInterAds : " + AdsHelper.adShowing);
        // No app open ad is shown while an interstitial is showing.
        if (AdsHelper.adShowing) {
            Log.e("AppOpenAdManager", "The app open ad is not ready yet -> AdsHelper.showingInterAds = true");
            return;
        }
        int adModeOpen = SplashPrefs.getOpenAdsMode(currentActivity);
        if (adModeOpen == 0) {
            Logger.log("AppOpenAdManagerAppPreferences.ADMOB_OPEN_MODE: " + "TRUE");
            showAd(currentActivity, new AppOpenListener() {
                @Override
                public void onComplete() {
                    // Clears state so the next load is not blocked by a stale ad; a load still in
                    // progress keeps isLoading, so no second request starts.
                    isShowing = false;
                    appOpenAd = null;
                    loadAd(currentActivity);
                }
            });
        } else {
            Logger.log("AppOpenAdManagerAppPreferences.ADMOB_OPEN_MODE: " + "false");
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }
}
