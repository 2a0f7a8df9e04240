package splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import app.ui.AppHelper;

import app.ads.LaunchTask;
import app.ads.AdsHelper;
import app.dispatch.ActionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelretro.qrcode.barcode.SplashActivity;
import com.sdk.admobMeditationSdk.token.Token;

import java.util.Random;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the splash token request. onFailure is the failure path and onResponse the response
 * path. Only a successful parse starts LaunchTask; every other outcome ends in adCallback.onFailed.
 */
public final class TokenCallback implements Callback<Token> {

    public final AppHelper appHelper;
    public final Context context;
    public final ActionHandler adCallback;


    public TokenCallback(AppHelper appHelper, Context context, ActionHandler adCallback) {
        this.appHelper = appHelper;
        this.adCallback = adCallback;
        this.context = context;
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        Toast.makeText(context, "onFailure", Toast.LENGTH_SHORT).show();
        Logger.log("callAPI ->onFailure :  " + t.getMessage());
        t.getMessage();
        String error = "callAPI Api call error" + t.getMessage();
        adCallback.onFailed(error);
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        Token token = (Token) response.body();
        Log.e("callAPI request Ai", "done");
        // A null token skips parsing and falls through to the "NULL!" failure report below.
        if (token != null) {
            Log.e("callAPI request Ai", "token: " + token.getToken());
            String dataString;
            String token_raw = token.getToken();
            // The token is the config JSON, Base64-encoded and then reversed.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(token_raw);
                // The string is reversed first, then Base64-decoded with flags 0. A decode failure
                // leaves dataString null, which makes the JSONArray constructor throw into the
                // parse-error handler.
                byte[] dataBytes = Base64.decode(sb.reverse().toString().getBytes("UTF-8"), 0);
                dataString = new String(dataBytes, "UTF-8");
            } catch (Exception e2) {
                e2.printStackTrace();
                dataString = null;
            }

            Log.e("callAPI request Ai", "dataString: " + dataString);

            try {
                JSONArray resp = new JSONArray(dataString);
                // Only the first array element is read. An empty array throws here.
                JSONObject jsonObject = resp.getJSONObject(0);

                // has_div is read only for logging. getString still throws if the key is missing,
                // so its absence aborts the whole parse.
                Log.e("callAPI request Ai", "jsonObject has_div: " + jsonObject.getString("has_div"));
                jsonObject.getString("has_div");

                // Every key up to timeDelayLoadAds is read before the first preference write. A
                // missing key there leaves preferences untouched. Keys read further down are
                // interleaved with writes, so a failure there keeps the earlier values already
                // saved.
                String WATER_FALL_TYPE = jsonObject.getString("WATER_FALL_TYPE");
                String OPEN_ADS_MODE = jsonObject.getString("OPEN_ADS_MODE");
                String ads_rate = jsonObject.getString("show_rate");

                String me_Div = jsonObject.getString("me_div");
                String ma_Div = jsonObject.getString("ma_div");

                String me_Is = jsonObject.getString("me_is");
                String me_It = jsonObject.getString("me_it");
                String me_Bn = jsonObject.getString("me_b");
                String me_Inter = jsonObject.getString("me_i");
                String me_Open = jsonObject.getString("me_o");
                String me_Native = jsonObject.getString("me_n");
                String me_Reward = jsonObject.getString("me_r");

                String ma_Is = jsonObject.getString("ma_is");
                String ma_It = jsonObject.getString("ma_it");
                String ma_Bn = jsonObject.getString("ma_b");
                String ma_Inter = jsonObject.getString("ma_i");
                String ma_Open = jsonObject.getString("ma_o");
                String ma_Native = jsonObject.getString("ma_n");
                String ma_Reward = jsonObject.getString("ma_r");

                // Each flag is true only for the text "1". getString also stringifies a JSON
                // number, so 1 and "1" both count, while "true" gives false.
                boolean active_offer_wall = jsonObject.getString("active_offer_wall").equalsIgnoreCase("1");
                boolean MEDIATION = jsonObject.getString("mediation").equalsIgnoreCase("1");
                boolean HAS_SHOW = jsonObject.getString("has_show").equalsIgnoreCase("1");
                boolean SHOW_ADS_EXIT_APP = jsonObject.getString("showAdsExitApp").equalsIgnoreCase("1");
                boolean RELOAD_NATIVE_ADS = jsonObject.getString("ReloadNativeAds").equalsIgnoreCase("1");
                boolean START_APP_WITH_TYPE2_ADS = jsonObject.getString("startAppWithOnlyOpenAds").equalsIgnoreCase("1");

                boolean AppLive = jsonObject.getString("AppLive").equalsIgnoreCase("1");
                boolean premiumUnlock = jsonObject.getString("premiumUnlock").equalsIgnoreCase("1");
                boolean appReviewAdmob = jsonObject.getString("AppReviewAdmob").equalsIgnoreCase("1");
                String timeDelayLoadAds = jsonObject.getString("timeDelayLoadAds");

                // Every value gets its own editor and apply(). apply writes to disk
                // asynchronously, but later reads in this process see the new value at once.
                SharedPreferences.Editor startApp_with_fan_ads = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                startApp_with_fan_ads.putBoolean("active_offer_wall", active_offer_wall);
                startApp_with_fan_ads.apply();

                SharedPreferences.Editor premium = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                premium.putBoolean("PremiumUnlock", premiumUnlock);
                premium.apply();

                // parseInt sits outside the inner try, so a non-integer value reaches the outer
                // parse-error handler. The inner try only guards the preference write.
                int waitlds = Integer.parseInt(timeDelayLoadAds);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("TimeWaitLoadAdsSplash", waitlds);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("setTimeShowAds e: " + e);
                }

                SharedPreferences.Editor AppLive2 = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                AppLive2.putBoolean("AppLive", AppLive);
                AppLive2.apply();

                SharedPreferences.Editor appReviewAdmob2 = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                appReviewAdmob2.putBoolean("appReviewAdmob", appReviewAdmob);
                appReviewAdmob2.apply();

                SharedPreferences.Editor reloadNative = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                reloadNative.putBoolean("ReloadNativeAds", RELOAD_NATIVE_ADS);
                reloadNative.apply();

                SharedPreferences.Editor MediationStatus = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                MediationStatus.putBoolean("Mediation", MEDIATION);
                MediationStatus.apply();

                SharedPreferences.Editor ShowAdsStatus = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ShowAdsStatus.putBoolean("ShowAds", HAS_SHOW);
                ShowAdsStatus.apply();

                SharedPreferences.Editor ShowAdsExitApp = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ShowAdsExitApp.putBoolean("ShowAdsExitApp", SHOW_ADS_EXIT_APP);
                ShowAdsExitApp.apply();

                SharedPreferences.Editor has_start_app_with_fan_ads = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                has_start_app_with_fan_ads.putBoolean("StartAppWithOnlyOpenAds", START_APP_WITH_TYPE2_ADS);
                has_start_app_with_fan_ads.apply();

                String ApplovinBannerId = jsonObject.getString("ApplovinBannerId");
                SharedPreferences.Editor ApplovinBannerId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ApplovinBannerId_raw.putString("ApplovinBannerId", ApplovinBannerId);
                ApplovinBannerId_raw.apply();

                String ApplovinInterId = jsonObject.getString("ApplovinInterId");
                SharedPreferences.Editor ApplovinInterId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ApplovinInterId_raw.putString("ApplovinInterId", ApplovinInterId);
                ApplovinInterId_raw.apply();

                String ApplovinNativeId = jsonObject.getString("ApplovinNativeId");
                SharedPreferences.Editor ApplovinNativeId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ApplovinNativeId_raw.putString("ApplovinNativeId", ApplovinNativeId);
                ApplovinNativeId_raw.apply();

                String ApplovinOpemId = jsonObject.getString("ApplovinOpemId");
                SharedPreferences.Editor ApplovinOpemId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                ApplovinOpemId_raw.putString("ApplovinOpemId", ApplovinOpemId);
                ApplovinOpemId_raw.apply();

                String UnityInterId = jsonObject.getString("UnityInterId");
                SharedPreferences.Editor UnityInterId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                UnityInterId_raw.putString("UnityInterId", UnityInterId);
                UnityInterId_raw.apply();

                String UnityBannerId = jsonObject.getString("UnityBannerId");
                SharedPreferences.Editor UnityBannerId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                UnityBannerId_raw.putString("UnityBannerId", UnityBannerId);
                UnityBannerId_raw.apply();

                String UnityProjectId = jsonObject.getString("UnityProjectId");
                SharedPreferences.Editor UnityProjectId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                UnityProjectId_raw.putString("UnityProjectId", UnityProjectId);
                UnityProjectId_raw.apply();

                String StartappId = jsonObject.getString("StartappId");
                SharedPreferences.Editor StartappId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                StartappId_raw.putString("StartappId", StartappId);
                StartappId_raw.apply();

                String AppNextId = jsonObject.getString("AppNextId");
                SharedPreferences.Editor AppNextId_raw = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                AppNextId_raw.putString("AppNextId", AppNextId);
                AppNextId_raw.apply();

                // Stored raw. SplashPrefs.getWaterFall maps values outside 0..MAX_WATERFALL to 0
                // when read.
                int waterFall = Integer.parseInt(WATER_FALL_TYPE);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("WaterFall", waterFall);
                    editor.apply();


                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("waterfall e: " + e);
                }

                // Stored raw. SplashPrefs.getOpenAdsMode maps values outside 0..MAX_OPEN_ADS_MODE
                // to 0 when read.
                int open_ads_mode = Integer.parseInt(OPEN_ADS_MODE);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("OpenAdsMode", open_ads_mode);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("waterfall e: " + e);
                }

                int showRate = Integer.parseInt(ads_rate);

                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("TimeShowAds", showRate);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("setTimeShowAds e: " + e);
                }

                // A positive draw from [me_div, ma_div] selects the ma_* ids, otherwise the me_* ids.
                boolean usingMe = false;
                int randomNum;
                int maxt = Integer.parseInt(ma_Div);
                int meint = Integer.parseInt(me_Div);
                // The draw is inclusive of both ends. For example, me_div -1 and ma_div 2 give
                // nextInt(4) = 0..3, shifted to -1..2, so the ma ids win 2 draws in 4. If ma_div
                // is below me_div, the bound is 0 or less and nextInt throws, which is reported as
                // a parse error.
                randomNum = new Random().nextInt((maxt - meint) + 1) + meint;
                if (randomNum > 0) {
                    SharedPreferences usingMeId = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0);
                    SharedPreferences.Editor usingMeIdEditor = usingMeId.edit();
                    // MeId is false when the ma ids were chosen and true for the me ids. Both
                    // branches overwrite the same seven keys, so one draw replaces the whole set.
                    usingMeIdEditor.putBoolean("MeId", usingMe);
                    usingMeIdEditor.apply();

                    SharedPreferences.Editor inter_intent = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_intent.putString("Inter_Intent", ma_It);
                    inter_intent.apply();

                    SharedPreferences.Editor inter_splash = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_splash.putString("Inter_Splash", ma_Is);
                    inter_splash.apply();

                    SharedPreferences.Editor banner_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    banner_id.putString("Banner_Ids", ma_Bn);
                    banner_id.apply();

                    SharedPreferences.Editor inter_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_id.putString("Inter_Ids", ma_Inter);
                    inter_id.apply();

                    SharedPreferences.Editor open_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    open_id.putString("Open_Ids", ma_Open);
                    open_id.apply();

                    SharedPreferences.Editor native_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    native_id.putString("Native_Ids", ma_Native);
                    native_id.apply();

                    SharedPreferences.Editor reward_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    reward_id.putString("Reward_Ids", ma_Reward);
                    reward_id.apply();

                } else {
                    usingMe = true;
                    SharedPreferences usingMeId2 = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0);
                    SharedPreferences.Editor usingMeIdEditor2 = usingMeId2.edit();
                    usingMeIdEditor2.putBoolean("MeId", usingMe);
                    usingMeIdEditor2.apply();

                    SharedPreferences.Editor inter_intent = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_intent.putString("Inter_Intent", me_It);
                    inter_intent.apply();

                    SharedPreferences.Editor inter_splash = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_splash.putString("Inter_Splash", me_Is);
                    inter_splash.apply();

                    SharedPreferences.Editor banner_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    banner_id.putString("Banner_Ids", me_Bn);
                    banner_id.apply();

                    SharedPreferences.Editor inter_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    inter_id.putString("Inter_Ids", me_Inter);
                    inter_id.apply();

                    SharedPreferences.Editor open_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    open_id.putString("Open_Ids", me_Open);
                    open_id.apply();

                    SharedPreferences.Editor native_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    native_id.putString("Native_Ids", me_Native);
                    native_id.apply();

                    SharedPreferences.Editor reward_id = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    reward_id.putString("Reward_Ids", me_Reward);
                    reward_id.apply();

                }

                Toast.makeText(context, "Hi!", Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                // FistOpen is cleared only after every key above was stored. The parse-error
                // handler sets it back to true. The key spelling must match its readers.
                editor.putBoolean("FistOpen", false);
                editor.apply();

                String message = "callAPI Api call done";
                AppHelper.logEvent(context, message);
                Logger.log("loadSDKdata onAdLoaded");

                // The cast assumes adCallback.owner is a SplashActivity. Any other owner throws
                // into the handler below after FistOpen was already cleared, and the handler then
                // sets it back to true.
                SplashActivity splashActivity = (SplashActivity) adCallback.target;
                SplashActivity activity = splashActivity.activityRef;
                AdsHelper.interIdIndex = 3;
                AdsHelper.splashAdIndex = -1;
                AdsHelper.init(activity);
                // LaunchTask starts only on this path, after AdsHelper is initialized with mode 3
                // and index -1.
                new LaunchTask(splashActivity, 2).execute(new Void[0]);
            } catch (Exception e) {
                Toast.makeText(context, "Ops!", Toast.LENGTH_SHORT).show();
                Logger.log("callAPI Parse error: " + e);
                // A parse failure leaves FistOpen true, even if some keys above were already
                // written.
                SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                editor.putBoolean("FistOpen", true);
                editor.apply();
                adCallback.onFailed("callAPI Parse error: " + e);
            }
            return;
        }

        Toast.makeText(context, "NULL!", Toast.LENGTH_SHORT).show();
        String error = "callAPI Api call error data return Null";

        adCallback.onFailed(error);


    }
}
