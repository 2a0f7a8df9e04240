/*
 * Receives app-open load results for AppOpenAdmobManager. A loaded ad is stored on the manager
 * with its load time, and loading is cleared. A failure moves openIdIndex down and asks the
 * manager to load again.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sdk.admobMeditationSdk.AppOpenAdmobManager;

import app.scan.ResultHandler;
import logging.Logger;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;
    public final AppOpenAdmobManager manager;

    public AppOpenLoadCallback(AppOpenAdmobManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Records which open index produced the ad.
        AdsHelper.openAdIndex = AdsHelper.openIdIndex;
        Logger.log("AppOpenAdManagerAdsV3  onAdLoaded -> indexLoadedOpenAds:  " + AdsHelper.openAdIndex);
        // Called when an app open ad has loaded.
        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTimeMillis = (new Date()).getTime();
        Log.e("AppOpenAdManager", "onAdLoaded.");
        ad.setOnPaidEventListener(new ResultHandler(this, 7, ad));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Called when an app open ad has failed to load.
        manager.isLoading = false;
        // Starting from 3, failures at indices 3, 2, 1 and 0 give four attempts; the fourth drops
        // the index to -1, which ends retries and sets openAdIndex to -2.
        AdsHelper.openIdIndex--;
        if (AdsHelper.openIdIndex >= 0) {
            manager.loadAd(context);
        } else {
            Log.e("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            AdsHelper.openAdIndex = -2;
            Logger.log("AppOpenAdManagerAdsV3  onAdLoaded -> indexLoadedOpenAds:  " + AdsHelper.openAdIndex);
        }
    }
}
