/*
 * Handles full-screen ad lifecycle events in two modes picked by the constructor. Mode 0 wraps an
 * interstitial: it tracks clicks and keeps the static AdsHelper.adShowing flag true from show
 * until dismissal or show failure. Mode 1 serves an app open ad manager: on dismissal or failure
 * it clears the manager's ad and isShowing state, notifies the AppOpenListener, resets
 * AdsHelper.openIdIndex and loads the next ad. The untyped fields are cast according to mode, so
 * each mode's handlers rely on the matching constructor.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sdk.admobMeditationSdk.AppOpenAdmobManager;

import app.lifecycle.MultiCallback;

import logging.Logger;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final int mode;
    public final Object manager;
    public final Object callback;
    public final Activity activity;

    public AppOpenFullScreenCallback(AdsManager manager, Activity activity,
                                     InterstitialAd ad) {
        // In this mode callback holds the InterstitialAd, which onAdClicked casts back to read its
        // ad unit id.
        this.mode = 0;
        this.manager = manager;
        this.activity = activity;
        this.callback = ad;
    }
    public AppOpenFullScreenCallback(AppOpenAdmobManager manager, AppOpenListener listener, Activity activity) {
        // In this mode manager must be an AppOpenAdmobManager and callback an AppOpenListener,
        // because the default branches cast them directly.
        this.mode = 1;
        this.manager = manager;
        this.callback = listener;
        this.activity = activity;
    }
    @Override
    public void onAdClicked() {
        switch (mode) {
            case 0:
                super.onAdClicked();
                // Only interstitial clicks are tracked; the app open mode just calls super.
                String adUnitId = ((InterstitialAd) this.callback).getAdUnitId();
                Logger.trackClick(activity, adUnitId);
                break;
            default:
                super.onAdClicked();
                break;
        }


    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                // Clears the flag set in onAdShowedFullScreenContent, so it is true only while an
                // interstitial is on screen.
                AdsHelper.adShowing = false;
                Logger.log("AdmobInitializeAds lambdaonShowSplash => onAdShowedFullScreenContent AdsHelper.showingInterAds = false");
                break;
            default:
                // The ad reference and the showing flag are cleared before the listener runs.
                // Afterwards openIdIndex goes back to 3 and a new ad is requested, so a fresh load
                // follows every dismissal.
                AppOpenAdmobManager appOpenAdmobManager = (AppOpenAdmobManager) this.manager;
                appOpenAdmobManager.appOpenAd = null;
                appOpenAdmobManager.isShowing = false;
                Log.e("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                ((AppOpenListener) this.callback).onDismissed();
                AdsHelper.openIdIndex = 3;
                appOpenAdmobManager.loadAd(this.activity);
                break;
        }


    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AdsHelper.adShowing = false;
                Logger.log("AdmobInitializeAds lambdaonShowSplash => onAdShowedFullScreenContent AdsHelper.showingInterAds = false");
                break;
            default:
                // Mirrors the dismissal branch, but reports onFailed to the listener instead of
                // onDismissed.
                AppOpenAdmobManager appOpenAdmobManager = (AppOpenAdmobManager) this.manager;
                appOpenAdmobManager.appOpenAd = null;
                appOpenAdmobManager.isShowing = false;
                Log.e("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                ((AppOpenListener) this.callback).onFailed();
                AdsHelper.openIdIndex = 3;
                appOpenAdmobManager.loadAd(this.activity);
                break;
        }


    }

    @Override
    public void onAdImpression() {
        switch (mode) {
            case 0:
                super.onAdImpression();
                break;
            default:
                super.onAdImpression();
                break;
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (mode) {
            case 0:
                super.onAdShowedFullScreenContent();
                AdsHelper.adShowing = true;
                Logger.log("AdmobInitializeAds lambdaonShowSplash => onAdShowedFullScreenContent AdsHelper.showingInterAds = true");
                break;
            default:
                Log.e("AppOpenAdManager", "onAdShowedFullScreenContent.");
                ((AppOpenAdmobManager) this.manager).appOpenAd.setOnPaidEventListener(new MultiCallback(21, this));
                break;
        }

    }
}
