/*
 * Shows a loaded native ad in the large layout inside the given container, then signals the load
 * callback. It reads, and may reset, the shared AdsHelper.currentIdIndex counter that the
 * load-failure listener decrements. The ad is stored on the manager only while retries remain: for
 * example, an index of 1 keeps it, while 0 drops the reference and sets the index to -1.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelretro.qrcode.barcode.R;

import logging.Logger;

public final class NativeBigAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager manager;
    public final String adUnitId;
    public final boolean top;
    public final Activity activity;
    public final FrameLayout container;
    public final AdLoadCallback callback;

    public NativeBigAdListener(AdsManager manager, String adUnitId,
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
        // Same retention rule as the small listener: below 1 remaining retry, the ad is displayed
        // but not stored, and currentIdIndex drops to -1.
        if (AdsHelper.currentIdIndex < 1) {
            this.manager.nativeAd = null;
            AdsHelper.currentIdIndex = -1;
        } else {
            this.manager.nativeAd = nativeAd;
        }
        Logger.log("loadNativeBigAdsi dNative  onNativeAdLoaded: " + this.adUnitId);

        // top picks the top-placed layout variant. The view is inflated with no parent and added
        // only after the container is cleared, so this ad is the only content left in it.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this.activity).inflate(this.top ? R.layout.admob_sdk_ads_native_max_top : R.layout.admob_sdk_ads_native_max, null);
        this.container.removeAllViews();
        this.container.addView(adView);
        // No paid-event listener is attached for the big layout.
        AdsManager.pushNativeAdToView(nativeAd, adView);
        // retry() runs after the view is filled, whether or not the manager kept the ad.
        this.callback.retry();
    }
}
