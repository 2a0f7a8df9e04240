/*
 * Runs one of two delayed checks for the splash interstitial held by AdsManager. Mode 0 shows the
 * ad if it has loaded and otherwise sets manager.showOnLoad, while any other mode marks the time
 * limit as reached and then either shows the ad or reports failure to the listener.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.pelretro.qrcode.barcode.SplashActivity;

import app.callback.SplashAdsCallback;

import logging.Logger;

public final class SplashInterstitialTask implements Runnable {

    public final int mode;
    public final AdsManager manager;
    public final Activity activity;
    public final AdCallback listener;

    public SplashInterstitialTask(
            AdsManager manager,
            SplashActivity activity,
            SplashAdsCallback listener,
            int mode) {
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (this.manager.splashInterstitial != null) {
                    Logger.log("Admob.TAGloadSplashInterAds:show ad on delay ");
                    this.manager.showInterstitial(activity, this.manager.splashInterstitial, this.listener);
                    return;
                }
                android.util.Log.d("Admob.TAG", "loadSplashInterAds: delay validate");
                // When nothing has loaded yet, only the flag is set; no ad is shown and the
                // listener is not called here.
                this.manager.showOnLoad = true;
                return;
            default:
                Log.e("Admob.TAG", "loadSplashInterstitalAds: on timeout");
                // timeLimitReached is set before the check, so it stays true whether or not an ad is
                // shown.
                this.manager.timeLimitReached = true;
                if (this.manager.splashInterstitial != null) {
                    android.util.Log.i("Admob.TAG", "loadSplashInterstitalAds:show ad on timeout ");
                    this.manager.showInterstitial(this.activity, this.manager.splashInterstitial, this.listener);
                    return;
                } else if (this.listener != null) {
                    // Failure is reported with an empty message; with a null listener the timeout
                    // ends with no callback.
                    this.listener.onFailed("");
                    return;
                } else {
                    return;
                }
        }
    }
}
