/*
 * Wraps an AdCallback so that every interstitial outcome first runs AdsHelper.reloadInterWhenShow
 * and then reaches the caller. Modes 0 and 1 run the same steps, and any other mode falls through
 * to case 1.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import logging.Logger;
import splash.SplashPrefs;

public final class InterstitialListener implements AdCallback {

    public final AdCallback callback;
    public final Activity activity;
    public final int mode;

    public InterstitialListener(Activity activity, AdCallback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        switch (mode) {
            default:
            case 1:
                AdsHelper.reloadInterWhenShow(activity);
                callback.onFinished();
                break;
            case 0:
                AdsHelper.reloadInterWhenShow(activity);
                callback.onFinished();
                break;
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        // A failure reaches the caller as "ActiveOfferWall OFF" unless the active_offer_wall flag
        // is true and the stored waterfall value is non-zero; only then does the original message
        // pass through. For example, a true flag with waterfall 0 still yields "ActiveOfferWall
        // OFF".
        switch (mode) {
            default:
            case 1: {
                AdsHelper.reloadInterWhenShow(activity);
                SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
                // An absent key counts as false.
                if (!sharedPreferences.getBoolean("active_offer_wall", false)) {
                    Logger.log("ActiveOfferWall OFF");
                    callback.onFailed("ActiveOfferWall OFF");
                    return;
                }
                if (SplashPrefs.getWaterFall(activity) == 0) {
                    callback.onFailed("ActiveOfferWall OFF");
                    return;
                }
                callback.onFailed(errorMsg);
                break;
            }
            case 0: {
                AdsHelper.reloadInterWhenShow(activity);
                SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
                if (!sharedPreferences.getBoolean("active_offer_wall", false)) {
                    Logger.log("ActiveOfferWall OFF");
                    callback.onFailed("ActiveOfferWall OFF");
                    return;
                }
                if (SplashPrefs.getWaterFall(activity) == 0) {
                    callback.onFailed("ActiveOfferWall OFF");
                    return;
                }
                callback.onFailed(errorMsg);
                break;
            }
        }
    }
}
