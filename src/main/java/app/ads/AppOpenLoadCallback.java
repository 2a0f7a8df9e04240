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

    public AppOpenLoadCallback(AppOpenAdmobManager appOpenAdAdmobManager, Context context) {
        super();
        this.manager = appOpenAdAdmobManager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AdsHelper.openAdIndex = AdsHelper.openIdIndex;
        Logger.log("AppOpenAdManagerAdsV3  onAdLoaded -> indexLoadedOpenAds:  " + AdsHelper.openAdIndex);
        // Called when an app open ad has loaded.
        AppOpenAdmobManager appOpenAdAdmobManager = manager;
        appOpenAdAdmobManager.appOpenAd = ad;
        appOpenAdAdmobManager.isLoading = false;
        appOpenAdAdmobManager.loadTimeMillis = (new Date()).getTime();
        Log.e("AppOpenAdManager", "onAdLoaded.");
        ad.setOnPaidEventListener(new ResultHandler(this, 7, ad));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Called when an app open ad has failed to load.
        AppOpenAdmobManager appOpenAdAdmobManager = manager;
        appOpenAdAdmobManager.isLoading = false;
        AdsHelper.openIdIndex--;
        if (AdsHelper.openIdIndex >= 0) {
            appOpenAdAdmobManager.loadAd(context);
        } else {
            Log.e("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            AdsHelper.openAdIndex = -2;
            Logger.log("AppOpenAdManagerAdsV3  onAdLoaded -> indexLoadedOpenAds:  " + AdsHelper.openAdIndex);
        }
    }
}
