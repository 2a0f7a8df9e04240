/*
 * Handles a loaded native ad by inflating one of two layouts into the container, binding the ad to
 * it, attaching a paid event handler and then calling the callback's retry(). Whether the ad is
 * also kept in manager.nativeAd depends on the shared AdsHelper.currentIdIndex, which this
 * listener may force to -1.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelretro.qrcode.barcode.R;

import app.scan.ResultHandler;

import logging.Logger;

public final class NativeSmallAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager manager;
    public final String adUnitId;
    public final boolean top;
    public final Activity activity;
    public final FrameLayout container;
    public final AdLoadCallback callback;

    public NativeSmallAdListener(AdsManager manager, String adUnitId,
                                 boolean top, Activity activity, FrameLayout container, AdLoadCallback callback) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.top = top;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // When fewer than 1 retry is left, the ad is still shown but not kept in manager.nativeAd.
        // currentIdIndex is then forced to -1, so the next load failure goes straight to the failure
        // branch.
        if (AdsHelper.currentIdIndex < 1) {
            this.manager.nativeAd = null;
            AdsHelper.currentIdIndex = -1;
        } else {
            this.manager.nativeAd = nativeAd;
        }
        Logger.log("loadNative_SmallAds idNative onNativeAdLoaded: " + this.adUnitId);

        // The top flag picks the layout variant; it is inflated with no parent and then added to
        // the container.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this.activity).inflate(this.top ? R.layout.admob_sdk_ads_native_medium_top : R.layout.admob_sdk_ads_native_medium, null);
        // Clearing the container first leaves the new ad view as its only child.
        this.container.removeAllViews();
        this.container.addView(adView);
        nativeAd.setOnPaidEventListener(new ResultHandler(this, 4, nativeAd));
        AdsManager.pushNativeAdToView(nativeAd, adView);
        // Called only after the view is filled and bound to the ad.
        this.callback.retry();
    }
}
