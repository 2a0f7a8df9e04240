/*
 * Keeps the process-wide ad state as static fields: id lists for the interstitial, app-open and
 * native waterfalls, their current indices, and a counter that spaces out interstitial shows. init
 * replaces the default id lists with comma-separated lists stored in the splash preferences, then
 * starts an interstitial load. showInterAd gates each show on the review flag, premium status and
 * the counter. It routes every result through an InterstitialListener, which calls
 * reloadInterWhenShow before reporting. showNativeAd makes the placeholder visible and hands it to
 * the AdsManager singleton.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.AppHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.lifecycle.MultiCallback;
import logging.Logger;
import splash.SplashPrefs;

import java.util.ArrayList;

public abstract class AdsHelper {
    public static boolean adShowing = false;
    /**
     * Spacing counter compared against SplashPrefs.getTimeShowAds; starting at 1000 lets the first
     * check pass for any threshold up to 1000. showSplashAd resets it to 0 and each skipped show
     * adds one, so with a threshold of 3 the skipped calls move it 0, 1, 2, 3 and the fourth call
     * shows.
     */
    public static int timeShowCount = 1000;
    public static int currentIdIndex = 3;
    public static int splashAdIndex = -1;
    public static int openAdIndex = -1;
    /**
     * Position in interIds read by loadInterAd; reloadInterWhenShow puts it back to 3 before
     * reloading.
     */
    public static int interIdIndex = 3;
    public static int openIdIndex = 3;
    public static int nativeAdIndex = -1;
    public static int elapsedSeconds = 0;

    /**
     * Interstitial read by showInterAd; when it is null, both show paths report failure instead of
     * showing.
     */
    public static InterstitialAd interstitialAd;
    public static String[] interIds = AdsConfig.INTER_IDS;
    public static String[] openIds = AdsConfig.OPEN_IDS;
    public static String[] nativeIds = AdsConfig.NATIVE_IDS;

    /**
     * The id lists are read before loadInterAd because that call indexes interIds at once.
     */
    public static void init(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        interIds = readIds(sharedPreferences.getString("Inter_Ids", null), AdsConfig.INTER_IDS, true);
        openIds = readIds(sharedPreferences.getString("Open_Ids", null), AdsConfig.OPEN_IDS, true);
        nativeIds = readIds(sharedPreferences.getString("Native_Ids", null), AdsConfig.NATIVE_IDS, false);
        loadInterAd(activity);
    }

    // The inter and open waterfalls start at index 3, so those lists are padded with their last id
    // to hold as many ids as the defaults; AdsManager reads a short native list itself.
    private static String[] readIds(String stored, String[] defaults, boolean pad) {
        if (stored == null) return defaults;
        ArrayList<String> ids = new ArrayList<>();
        // Entries are trimmed and blanks are dropped: " a, ,b" gives [a, b], and with four
        // defaults and padding on it becomes [a, b, b, b].
        for (String id : stored.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) return defaults;
        while (pad && ids.size() < defaults.length) ids.add(ids.get(ids.size() - 1));
        return ids.toArray(new String[0]);
    }

    public static void loadInterAd(Activity activity) {
        AppHelper.logInit(activity);
        if (SplashPrefs.isPremium(activity)) return;
        if (SplashPrefs.isAppReviewAdmob(activity)) {
            Logger.log(" Is Admob In-Review");
            return;
        }
        Logger.log("number_InterAd________________________________");
        Logger.log("loadInterAdAdmob ->1number_InterAd: " + interIdIndex);
        // The index has to lie inside interIds; padding in readIds makes a stored list as long as
        // the default list.
        String interId = interIds[interIdIndex];
        Logger.log(" loadInterAdAdmob-> id_Inter: " + interId + " id : " + interIdIndex + " timeshowads: " + timeShowCount);
        AdsManager adsManager = AdsManager.getInstance();
        MultiCallback multiCallback = new MultiCallback(20, activity);
        InterstitialAd.load(activity, interId, new AdRequest.Builder().build(), new InterstitialLoadCallback(adsManager, multiCallback, activity, 1));
    }

    /**
     * Every InterstitialListener outcome calls this. It reloads only when timeShowCount is 0 or
     * less, so after showSplashAd resets the counter to 0, the next finished interstitial triggers
     * a fresh load from index 3.
     */
    public static void reloadInterWhenShow(Activity activity) {
        Logger.log("-----------------loadInterAdAdmob -> reloadInterAdmobWhenCallShowAds--------------- " + timeShowCount);
        if (timeShowCount <= 0) {
            Logger.log("loadInterAdAdmob -> reloadInterAdmobWhenCallShowAds: RELOAD = " + timeShowCount);
            interIdIndex = 3;
            loadInterAd(activity);
        } else {
            Logger.log("loadInterAdAdmob -> reloadInterAdmobWhenCallShowAds: NOT NEED RELOAD = " + timeShowCount);
        }
    }

    public static void showInterAd(Activity activity, boolean isSplash, AdCallback adsCallback) {
        // Review mode reports straight to the caller's callback, bypassing InterstitialListener,
        // so no reload is attempted.
        if (SplashPrefs.isAppReviewAdmob(activity)) {
            adsCallback.onFailed("AdmobReivew");
            Logger.log(" Is Admob In-Review");
            return;
        }

        AppHelper.logInit(activity);
        if (isSplash) {
            AdsManager adsManager = AdsManager.getInstance();
            // The ad is captured now, so the delayed task shows this instance even if the field
            // changes during the one-second wait.
            InterstitialAd ad = interstitialAd;
            InterstitialListener listener = new InterstitialListener(activity, adsCallback, 0);
            if (SplashPrefs.isPremium(activity)) {
                listener.onFinished();
            } else if (timeShowCount < SplashPrefs.getTimeShowAds(activity)) {
                Logger.log("AdmobInitializeAdscheckTimeShowAds not SHOW ads because not engluch time show ads : " + timeShowCount
                        + " /" + SplashPrefs.getTimeShowAds(activity));
                listener.onFinished();
                timeShowCount++;
            } else {
                Logger.log("AdmobInitializeAdscheckTimeShowAds  SHOW ads because engluch time show ads : " + timeShowCount + " = "
                        + SplashPrefs.getTimeShowAds(activity));
                if (ad == null) {
                    listener.onFailed("interstitialAd == null");
                } else {
                    if (adsManager.handler != null && adsManager.timeoutTask != null) {
                        adsManager.handler.removeCallbacks(adsManager.timeoutTask);
                        Logger.log("Remove handlerTimeout becase ads is realy show");
                    }
                    adsManager.loadingDialog = new LoadingAdsDialog(activity);
                    // Showing the dialog can throw once the activity is gone; the error is only
                    // logged, so the delayed show is still posted.
                    try {
                        adsManager.loadingDialog.show();
                    } catch (Exception e) {
                        Logger.log("LoadingAdsDialog show after activity distroy!");
                    }
                    // new Handler() binds to the calling thread's Looper, so this branch must run
                    // on a thread that has one, normally the main thread.
                    new Handler().postDelayed(new ShowInterstitialTask(adsManager, activity, ad, listener, 1), 1000);
                }
            }
        } else {
            AdsManager.getInstance();
            InterstitialAd ad = interstitialAd;
            InterstitialListener listener = new InterstitialListener(activity, adsCallback, 1);
            adShowing = false;
            Logger.log("showInterAds -> Call");
            if (SplashPrefs.isPremium(activity)) {
                listener.onFinished();
            } else {
                boolean canShow = true;
                // Here the counter is raised before onFinished, so, unlike the splash branch, a
                // counter of 0 becomes 1 and no reload follows.
                if (timeShowCount < SplashPrefs.getTimeShowAds(activity)) {
                    Logger.log("checkTimeShowAds not SHOW ads because not engluch time show ads : " + timeShowCount + " /"
                            + SplashPrefs.getTimeShowAds(activity));
                    timeShowCount++;
                    canShow = false;
                } else {
                    Logger.log("checkTimeShowAds  SHOW ads because engluch time show ads : " + timeShowCount + " = "
                            + SplashPrefs.getTimeShowAds(activity));
                }
                if (!canShow) {
                    Logger.log("showInterAds -> checkTimeShowAds FALSE ");
                    listener.onFinished();
                } else if (ad != null) {
                    Logger.log("showInterAds -> Start interstitialAd != null");
                    ad.setFullScreenContentCallback(new InterstitialCallback(activity, ad, listener));
                    ad.show(activity);
                } else {
                    Logger.log("showInterAds -> Start interstitialAd = NULL");
                    listener.onFailed("showInterAds -> Start interstitialAd = NULL");
                }
            }
        }
    }

    public static void showNativeAd(Activity activity, FrameLayout adPlaceHolder, boolean isSmallAd, boolean isTop) {
        if (SplashPrefs.isAppReviewAdmob(activity)) {
            Logger.log(" Is Admob In-Review");
            return;
        }
        AppHelper.logInit(activity);
        AdsManager adsManager = AdsManager.getInstance();
        AdLoadCallback adLoadCallback = new AdLoadCallback(activity, adPlaceHolder);
        adPlaceHolder.setVisibility(View.VISIBLE);
        if (isSmallAd) {
            adsManager.loadSmallNativeAd(activity, isTop, adPlaceHolder, adLoadCallback);
        } else {
            adsManager.loadBigNativeAd(activity, isTop, adPlaceHolder, adLoadCallback);
        }
    }
}
