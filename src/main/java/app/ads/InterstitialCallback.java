/*
 * Handles full-screen events for one interstitial ad. Clicks are tracked under the ad's unit id.
 * Showing sets the shared AdsHelper.adShowing flag, and a dismissal or a failed show clears it.
 * The stored listener hears the outcome: onFinished after a dismissal, or onFailed with a message
 * after a failed show. Impressions only go to the base class.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import logging.Logger;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final Activity activity;
    public final InterstitialAd ad;
    public final AdCallback listener;

    public InterstitialCallback(
            Activity activity,
            InterstitialAd ad,
            InterstitialListener listener) {
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Clicks are tracked under the unit id of the ad this callback was built with, not a
        // shared value.
        String adUnitId = ad.getAdUnitId();
        Logger.trackClick(activity, adUnitId);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdsHelper.adShowing = false;
        Logger.log("AdmobInitializeAds showInterAds => onAdShowedFullScreenContent AdsHelper.showingInterAds = false");
        // Only a dismissal resets timeShowCount and sets interIdIndex to 3. A failed show leaves
        // both unchanged.
        AdsHelper.timeShowCount = 0;
        AdsHelper.interIdIndex = 3;
        // onFinished runs after the shared state is reset, so listener code sees adShowing false
        // and interIdIndex at 3.
        listener.onFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The text passed to onFailed is the SDK error message prefixed with "adError: ".
        String err = "adError: " + adError.getMessage();
        // On failure the listener is notified before adShowing is cleared. On dismissal it
        // is notified last.
        listener.onFailed(err);
        Logger.log("AdmobInitializeAds showInterAds => onAdShowedFullScreenContent AdsHelper.showingInterAds = false");
        AdsHelper.adShowing = false;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdsHelper.adShowing = true;
        Logger.log("AdmobInitializeAds showInterAds => onAdShowedFullScreenContent AdsHelper.showingInterAds = true");
    }


}
