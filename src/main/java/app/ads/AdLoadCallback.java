/*
 * Receives the result of a splash interstitial load and acts on the shared state of the AdsManager
 * passed as owner. On success it stores the ad there and may show it at once. On failure it
 * cancels the manager's pending timeout and reports to the AdCallback held as target. Both results
 * do nothing once the manager's timeLimitReached is set. A second constructor takes a FrameLayout
 * placeholder instead, which removeAndSkip clears.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelretro.qrcode.barcode.SplashActivity;
import app.callback.SplashAdsCallback;
import logging.Logger;
import splash.SplashPrefs;

import java.util.Calendar;

public final class AdLoadCallback implements InterstitialLoadListener {

    public final Activity activity;
    public final Object owner;
    public final Object target;

    /**
     * Placeholder form: owner stays null and target holds the layout that removeAndSkip clears.
     */
    public AdLoadCallback(Activity activity, FrameLayout adPlaceHolder) {
        this.activity = activity;
        this.target = adPlaceHolder;
        this.owner = null;
    }

    public AdLoadCallback(AdsManager adsManager, SplashActivity activity, SplashAdsCallback callback) {
        this.owner = adsManager;
        this.activity = activity;
        this.target = callback;
    }

    public void retry() {
        if (owner instanceof AdLoadCallback)
            ((AdLoadCallback) owner).retry();
    }

    public void removeAndSkip() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        // With active_offer_wall on (the default is off), the placeholder is cleared only when the
        // waterfall setting reads 0. With it off, the placeholder is always cleared. In both cases
        // the call is passed on when owner is an AdLoadCallback.
        if (sharedPreferences.getBoolean("active_offer_wall", false)) {
            if (SplashPrefs.getWaterFall(activity) == 0) {
                if (target instanceof FrameLayout)
                    ((FrameLayout) target).removeAllViews();
                if (owner instanceof AdLoadCallback)
                    ((AdLoadCallback) owner).removeAndSkip();
            }
        } else {
            Logger.log("ActiveOfferWall OFF");
            if (target instanceof FrameLayout)
                ((FrameLayout) target).removeAllViews();
            if (owner instanceof AdLoadCallback)
                ((AdLoadCallback) owner).removeAndSkip();
        }

    }

    @Override
    public void onInterstitialFailed() {
        long time = Calendar.getInstance().getTimeInMillis();
        String messageError = "Admob.TAG loadSplashInterstitalAds  end time loading error:" + time + "     time limit:" + ((AdsManager) owner).timeLimitReached;
        Logger.log(messageError);
        if (!((AdsManager) owner).timeLimitReached) {
            AdCallback callback = (AdCallback) target;
            if (callback != null) {
                // The manager's pending timeout task is cancelled first, so it cannot run after
                // the failure has already been reported here.
                if (((AdsManager) owner).handler != null && ((AdsManager) owner).timeoutTask != null)
                    ((AdsManager) owner).handler.removeCallbacks(((AdsManager) owner).timeoutTask);
                callback.onFailed(messageError);
            }
        }
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        long time = Calendar.getInstance().getTimeInMillis();
        Log.e("Admob.TAG", "loadSplashInterstitalAds  end time loading success:" + time + "     time limit:" + ((AdsManager) owner).timeLimitReached);
        if (!((AdsManager) owner).timeLimitReached) {
            if (interstitialAd != null) {
                ((AdsManager) owner).splashInterstitial = interstitialAd;
                // Without showOnLoad the ad is only kept in splashInterstitial for a later show.
                if (((AdsManager) owner).showOnLoad) {
                    Logger.log("Admob.TAGloadSplashInterstitalAds:show ad on loaded ");
                    ((AdsManager) owner).showInterstitial(activity, ((AdsManager) owner).splashInterstitial,
                            ((AdCallback) target));
                }
            }
        }
    }
}
