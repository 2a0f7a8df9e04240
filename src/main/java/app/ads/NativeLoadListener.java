/*
 * Reacts to native ad load failures and clicks for one request, in two modes: mode 0 serves the
 * small layout and any other mode the big one. Each failure decrements the shared static
 * AdsHelper.currentIdIndex and, while it stays at zero or above, asks the AdsManager to load again
 * with the same views and callback. Once it drops below zero, the container and shimmer are
 * hidden, the shimmer animation stops and callback.removeAndSkip() is called. Clicks are tracked
 * the same way in both modes.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import logging.Logger;

public final class NativeLoadListener extends AdListener {
    public final int mode;
    public final AdsManager manager;
    public final Activity activity;
    public final String adUnitId;
    public final boolean useTop;
    public final FrameLayout container;
    public final AdLoadCallback callback;
    public final ShimmerFrameLayout shimmer;

    public NativeLoadListener(AdsManager manager, Activity activity, String adUnitId,
                              boolean useTop, FrameLayout container, AdLoadCallback callback, ShimmerFrameLayout shimmer,
                              final int mode) {
        // Any value other than 0 selects the big native path in onAdFailedToLoad.
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.useTop = useTop;
        this.container = container;
        this.callback = callback;
        this.shimmer = shimmer;
    }
    @Override
    public void onAdClicked() {
        switch (mode) {
            case 0:
                super.onAdClicked();
                // Clicks are logged against the activity and ad unit id this listener was built
                // with.
                Logger.trackClick(this.activity, this.adUnitId);
                break;
            default:
                super.onAdClicked();
                Logger.trackClick(this.activity, this.adUnitId);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        switch (mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                Logger.log("loadNative_SmallAds loadAdError: " + loadAdError.getMessage());
                // currentIdIndex is a shared static counter and is decremented before the test.
                // Starting from 2, it allows retries at 1 and 0 and fails at -1.
                if (--AdsHelper.currentIdIndex >= 0) {
                    this.manager.loadSmallNativeAd(this.activity, this.useTop, this.container, this.callback);
                } else {
                    // The small path hides both the container and the shimmer.
                    this.container.setVisibility(View.GONE);
                    this.shimmer.setVisibility(View.GONE);
                    this.shimmer.stopShimmer();
                    this.callback.removeAndSkip();
                }

                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                Logger.log("loadNativeBigAds loadAdError: " + loadAdError.getMessage());
                if (--AdsHelper.currentIdIndex >= 0) {
                    // The retry passes this listener's activity, useTop flag, container and
                    // callback back to the manager unchanged.
                    this.manager.loadBigNativeAd(this.activity, this.useTop, this.container, this.callback);
                    return;
                } else {
                    // Unlike the small path, the listener is notified before the views change.
                    this.callback.removeAndSkip();
                    this.container.setVisibility(View.GONE);
                    this.shimmer.setVisibility(View.GONE);
                    this.shimmer.stopShimmer();
                    return;
                }
        }
    }
}
