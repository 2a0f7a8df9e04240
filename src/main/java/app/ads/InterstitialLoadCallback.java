package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.scan.ResultHandler;

/**
 * Interstitial load callback of the app. Mode 1 is the waterfall load from AdsHelper, mode 2 the
 * splash load from LaunchTask; the mode picks the paid-event kind.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsManager manager;
    public final InterstitialLoadListener listener;
    public final Activity activity;
    public final int mode;

    public InterstitialLoadCallback(AdsManager manager, InterstitialLoadListener listener, Activity activity, int mode) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.setOnPaidEventListener(new ResultHandler(this, mode == 2 ? 6 : 5, ad));
        listener.onInterstitialLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        listener.onInterstitialFailed();
    }
}
