/*
 * Typed readers and writers for one private preferences file named by PREF_NAME, the same file
 * TokenCallback fills from the server config. Getters return fixed defaults when a key was never
 * written, and the two mode getters turn out-of-range stored values into 0. Writers use apply, so
 * the change is visible in memory at once while the disk write happens in the background.
 */
package splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdsConfig;

import logging.Logger;

public abstract class SplashPrefs {
  public static final String PREF_NAME = "CDL4593234_Flash_NTT_V3";
  /**
   * Upper bounds for the stored WaterFall and OpenAdsMode values; anything above them reads back
   * as 0.
   */
  public static final int MAX_WATERFALL = 3, MAX_OPEN_ADS_MODE = 1;



  public static boolean isAppReviewAdmob(final Context context) {
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("appReviewAdmob",
        false);
  }

  public static boolean isPremium(final Context context) {
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("Premium", false);
  }

  public static String getLanguage(final Context context) {
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getString("LanguageSelected", null);
  }

  public static int getTimeWaitLoadAdsSplash(final Context context) {
    // Falls back to 30 until a config response has stored TimeWaitLoadAdsSplash.
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getInt("TimeWaitLoadAdsSplash", 30);
  }

  public static boolean isReloadNativeAds(final Context context) {
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("ReloadNativeAds", true);
  }

  public static int getTimeShowAds(final Context context) {
    return context.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getInt("TimeShowAds", 10);
  }

  public static void setIntroSetupFirstOpen(final Activity activity, boolean status) {
    final SharedPreferences preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = preferences.edit();
    // The key is spelled IntroSetupFistOpen, and any reader must use that same spelling.
    editor.putBoolean("IntroSetupFistOpen", status);
    editor.apply();
  }


  public static void setLanguageSelected(final Activity activity, String status) {
    final SharedPreferences preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString("LanguageSelected", status);
    editor.apply();
  }

  public static int getWaterFall(final Activity activity) {

    int waterFall = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .getInt("WaterFall", AdsConfig.WATER_FALL);
    Logger.log("getWaterFall => type: " + waterFall);
    // Out-of-range values reset to 0 instead of being clamped to the nearest bound: a stored 5
    // reads back as 0, not 3, and a stored -1 also reads as 0.
    if (waterFall < 0) waterFall = 0;
    if (waterFall > MAX_WATERFALL) waterFall = 0;
    Logger.log("getWaterFall => type: " + waterFall);
    return waterFall;
  }


  public static int getOpenAdsMode(final Context context) {
    int mode = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        .getInt("OpenAdsMode", AdsConfig.OPEN_ADS_MODE);
    Logger.log("getOpenAdsMode => type: " + mode);
    if (mode < 0) mode = 0;
    // A stored 2 exceeds MAX_OPEN_ADS_MODE and reads back as 0, so only 0 and 1 ever leave this
    // method.
    if (mode > MAX_OPEN_ADS_MODE) mode = 0;
    Logger.log("getOpenAdsMode => type: " + mode);
    return mode;
  }




}
