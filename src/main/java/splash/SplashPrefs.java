package splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdsConfig;

import logging.Logger;

public abstract class SplashPrefs {
  /**
   * Every splash setting lives in this one file. Renaming it drops all stored values.
   */
  public static final String PREF_NAME = "CDL4593234_Flash_NTT_V3";
  public static final int MAX_WATERFALL = 3, MAX_OPEN_ADS_MODE = 1;



  public static boolean isAppReviewAdmob(final Context c) {
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getBoolean("appReviewAdmob",
        false);
  }

  public static boolean isPremium(final Context c) {
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getBoolean("Premium", false);
  }

  /**
   * Returns null until a language has been saved.
   */
  public static String getLanguage(final Context c) {
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getString("LanguageSelected", null);
  }

  public static int getTimeWaitLoadAdsSplash(final Context c) {
    // The defaults of 30 here, 10 for TimeShowAds and true for ReloadNativeAds apply until a
    // config response stores real values.
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getInt("TimeWaitLoadAdsSplash", 30);
  }

  public static boolean isReloadNativeAds(final Context c) {
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getBoolean("ReloadNativeAds", true);
  }

  public static int getTimeShowAds(final Context c) {
    return c.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getInt("TimeShowAds", 10);
  }

  public static void setIntroSetupFirstOpen(final Activity activity, boolean status) {
    final SharedPreferences SDK_METHOD = activity.getSharedPreferences(PREF_NAME, 0);
    final SharedPreferences.Editor editor = SDK_METHOD.edit();
    editor.putBoolean("IntroSetupFistOpen", status);
    editor.apply();
  }


  public static void setLanguageSelected(final Activity activity, String status) {
    final SharedPreferences SDK_METHOD = activity.getSharedPreferences(PREF_NAME, 0);
    final SharedPreferences.Editor editor = SDK_METHOD.edit();
    editor.putString("LanguageSelected", status);
    editor.apply();
  }

  public static int getWaterFall(final Activity activity) {

    int t = activity.getSharedPreferences(PREF_NAME, 0)
        .getInt("WaterFall", AdsConfig.WATER_FALL);
    Logger.log("getWaterFall => type: " + t);
    // Out-of-range values fall back to 0 rather than being clamped. With MAX_WATERFALL 3, a stored
    // 5 reads as 0.
    if (t < 0) t = 0;
    if (t > MAX_WATERFALL) t = 0;
    Logger.log("getWaterFall => type: " + t);
    return t;
  }


  public static int getOpenAdsMode(final Context activity) {
    int t = activity.getSharedPreferences(PREF_NAME, 0)
        .getInt("OpenAdsMode", AdsConfig.OPEN_ADS_MODE);
    Logger.log("getOpenAdsMode => type: " + t);
    // The valid range is 0..1. A stored 2 or -1 reads as 0.
    if (t < 0) t = 0;
    if (t > MAX_OPEN_ADS_MODE) t = 0;
    Logger.log("getOpenAdsMode => type: " + t);
    return t;
  }




}
