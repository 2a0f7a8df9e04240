// Stand-in for what the Google Mobile Ads SDK's full-screen ads (InterstitialAd, AppOpenAd) share: one load callback (no fill unless MobileAds.setFillForTest(true)); show posts shown, impression, paid event, dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private final String adUnitId;
    /**
     * Fixed adapter name, not taken from any ad response.
     */
    private final ResponseInfo responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T> void load(final AdLoadCallback<T> loadCallback, final Supplier<T> filledAd) {
        MobileAds.postLoad(() -> loadCallback.onAdLoaded(filledAd.get()), loadCallback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * The activity is ignored and nothing is drawn; the four callbacks post to the main thread in
     * this fixed order, and no click is ever reported.
     */
    public void show(Activity activity) {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression();
            }
        });
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue(1, "USD", 1000L));
            }
        });
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
