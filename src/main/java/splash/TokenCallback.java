/*
 * Retrofit callback that turns the token response into stored ad settings and then starts the
 * launch sequence. onResponse decodes the token into a JSON array, reads its first object, and
 * writes each field into the SplashPrefs file. It then picks one of two id sets by a random draw
 * and hands the splash activity to AdsHelper and LaunchTask. The values written here are what the
 * SplashPrefs getters later read, such as WaterFall, OpenAdsMode, TimeShowAds and
 * TimeWaitLoadAdsSplash.
 */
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
    /**
     * Receives onFailed on each failure path; its target is also the activity handed to AdsHelper
     * and LaunchTask on success.
     */
    public final ActionHandler adCallback;


    public TokenCallback(AppHelper appHelper, Context context, ActionHandler adCallback) {
        this.appHelper = appHelper;
        this.adCallback = adCallback;
        this.context = context;
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        // Retrofit calls this for network or conversion errors; t.getMessage() may be null, and it
        // then appears as the text null in both the log and the failure message.
        Toast.makeText(context, "onFailure", Toast.LENGTH_SHORT).show();
        Logger.log("callAPI ->onFailure :  " + t.getMessage());
        adCallback.onFailed("callAPI Api call error" + t.getMessage());
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        // Retrofit returns a null body for non-2xx responses, which skips the whole parse and
        // falls through to the NULL! branch at the end.
        Token token = response.body();
        Log.e("callAPI request Ai", "done");
        if (token != null) {
            Log.e("callAPI request Ai", "token: " + token.getToken());
            String dataString;
            // A null token is appended as the text null and still goes through the decode step
            // below.
            String rawToken = token.getToken();
            // The token is the config JSON, Base64-encoded and then reversed.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(rawToken);
                // The string is reversed first, then Base64-decoded with Base64.DEFAULT. A decode
                // failure leaves dataString null, which makes the JSONArray constructor throw into
                // the parse-error handler.
                byte[] dataBytes = Base64.decode(sb.reverse().toString().getBytes("UTF-8"), Base64.DEFAULT);
                // Decoding as UTF-8 replaces invalid byte sequences instead of rejecting them, so
                // a bad payload fails later, during JSON parsing.
                dataString = new String(dataBytes, "UTF-8");
            } catch (Exception e2) {
                e2.printStackTrace();
                dataString = null;
            }

            Log.e("callAPI request Ai", "dataString: " + dataString);

            try {
                // Only element 0 is read; an empty array makes getJSONObject throw, which lands in
                // the parse-error handler.
                JSONArray configs = new JSONArray(dataString);
                JSONObject jsonObject = configs.getJSONObject(0);

                Log.e("callAPI request Ai", "jsonObject has_div: " + jsonObject.getString("has_div"));
                // getString throws JSONException when has_div is missing, so the key is required
                // even though its value is only logged.
                jsonObject.getString("has_div");

                // Every getString here is required. The keys read up to timeDelayLoadAds are
                // fetched before the first write, so a missing one leaves the file untouched; keys
                // read further down are fetched between writes, so a missing one there leaves the
                // earlier values saved.
                String waterFallText = jsonObject.getString("WATER_FALL_TYPE");
                String openAdsModeText = jsonObject.getString("OPEN_ADS_MODE");
                String showRateText = jsonObject.getString("show_rate");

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

                // A flag is true only for the text 1; values such as 0, true or an empty string
                // all give false.
                boolean activeOfferWall = jsonObject.getString("active_offer_wall").equalsIgnoreCase("1");
                boolean mediation = jsonObject.getString("mediation").equalsIgnoreCase("1");
                boolean hasShow = jsonObject.getString("has_show").equalsIgnoreCase("1");
                boolean showAdsExitApp = jsonObject.getString("showAdsExitApp").equalsIgnoreCase("1");
                boolean reloadNativeAds = jsonObject.getString("ReloadNativeAds").equalsIgnoreCase("1");
                boolean startAppWithOnlyOpenAds = jsonObject.getString("startAppWithOnlyOpenAds").equalsIgnoreCase("1");

                boolean appLive = jsonObject.getString("AppLive").equalsIgnoreCase("1");
                boolean premiumUnlock = jsonObject.getString("premiumUnlock").equalsIgnoreCase("1");
                boolean appReviewAdmob = jsonObject.getString("AppReviewAdmob").equalsIgnoreCase("1");
                String timeDelayLoadAds = jsonObject.getString("timeDelayLoadAds");

                // Mode 0 is Context.MODE_PRIVATE, so this is the same file SplashPrefs reads. Each
                // key gets its own editor and apply, and the applies take effect in call order.
                SharedPreferences.Editor offerWallEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                offerWallEditor.putBoolean("active_offer_wall", activeOfferWall);
                offerWallEditor.apply();

                SharedPreferences.Editor premiumEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                premiumEditor.putBoolean("PremiumUnlock", premiumUnlock);
                premiumEditor.apply();

                // parseInt throws NumberFormatException on non-numeric text; the call sits outside
                // the inner try, so that goes to the parse-error handler, while the inner try
                // guards only the write.
                int timeWaitLoadAds = Integer.parseInt(timeDelayLoadAds);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    // SplashPrefs.getTimeWaitLoadAdsSplash reads this value and falls back to 30
                    // only if it was never written.
                    editor.putInt("TimeWaitLoadAdsSplash", timeWaitLoadAds);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("setTimeShowAds e: " + e);
                }

                SharedPreferences.Editor appLiveEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                appLiveEditor.putBoolean("AppLive", appLive);
                appLiveEditor.apply();

                SharedPreferences.Editor appReviewAdmobEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                appReviewAdmobEditor.putBoolean("appReviewAdmob", appReviewAdmob);
                appReviewAdmobEditor.apply();

                SharedPreferences.Editor reloadNativeEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                reloadNativeEditor.putBoolean("ReloadNativeAds", reloadNativeAds);
                reloadNativeEditor.apply();

                SharedPreferences.Editor mediationEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                mediationEditor.putBoolean("Mediation", mediation);
                mediationEditor.apply();

                SharedPreferences.Editor showAdsEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                showAdsEditor.putBoolean("ShowAds", hasShow);
                showAdsEditor.apply();

                SharedPreferences.Editor showAdsExitAppEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                showAdsExitAppEditor.putBoolean("ShowAdsExitApp", showAdsExitApp);
                showAdsExitAppEditor.apply();

                SharedPreferences.Editor onlyOpenAdsEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                onlyOpenAdsEditor.putBoolean("StartAppWithOnlyOpenAds", startAppWithOnlyOpenAds);
                onlyOpenAdsEditor.apply();

                String applovinBannerId = jsonObject.getString("ApplovinBannerId");
                SharedPreferences.Editor applovinBannerIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                applovinBannerIdEditor.putString("ApplovinBannerId", applovinBannerId);
                applovinBannerIdEditor.apply();

                String applovinInterId = jsonObject.getString("ApplovinInterId");
                SharedPreferences.Editor applovinInterIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                applovinInterIdEditor.putString("ApplovinInterId", applovinInterId);
                applovinInterIdEditor.apply();

                String applovinNativeId = jsonObject.getString("ApplovinNativeId");
                SharedPreferences.Editor applovinNativeIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                applovinNativeIdEditor.putString("ApplovinNativeId", applovinNativeId);
                applovinNativeIdEditor.apply();

                // The open-ad id key keeps the Opem spelling in both the JSON and the preferences,
                // so readers must use that spelling too.
                String applovinOpenId = jsonObject.getString("ApplovinOpemId");
                SharedPreferences.Editor applovinOpenIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                applovinOpenIdEditor.putString("ApplovinOpemId", applovinOpenId);
                applovinOpenIdEditor.apply();

                String unityInterId = jsonObject.getString("UnityInterId");
                SharedPreferences.Editor unityInterIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                unityInterIdEditor.putString("UnityInterId", unityInterId);
                unityInterIdEditor.apply();

                String unityBannerId = jsonObject.getString("UnityBannerId");
                SharedPreferences.Editor unityBannerIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                unityBannerIdEditor.putString("UnityBannerId", unityBannerId);
                unityBannerIdEditor.apply();

                String unityProjectId = jsonObject.getString("UnityProjectId");
                SharedPreferences.Editor unityProjectIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                unityProjectIdEditor.putString("UnityProjectId", unityProjectId);
                unityProjectIdEditor.apply();

                String startappId = jsonObject.getString("StartappId");
                SharedPreferences.Editor startappIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                startappIdEditor.putString("StartappId", startappId);
                startappIdEditor.apply();

                String appNextId = jsonObject.getString("AppNextId");
                SharedPreferences.Editor appNextIdEditor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                appNextIdEditor.putString("AppNextId", appNextId);
                appNextIdEditor.apply();

                // The raw number is stored as received; SplashPrefs.getWaterFall turns values
                // below 0 or above MAX_WATERFALL into 0 on read, so a stored 4 is used as 0.
                int waterFall = Integer.parseInt(waterFallText);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("WaterFall", waterFall);
                    editor.apply();


                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("waterfall e: " + e);
                }

                // Stored unchecked as well; SplashPrefs.getOpenAdsMode reads any value outside 0
                // to 1 as 0.
                int openAdsMode = Integer.parseInt(openAdsModeText);
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                    editor.putInt("OpenAdsMode", openAdsMode);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("waterfall e: " + e);
                }

                // show_rate is saved under TimeShowAds, which getTimeShowAds reads with a default
                // of 10.
                int showRate = Integer.parseInt(showRateText);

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
                int drawMax = Integer.parseInt(ma_Div);
                int drawMin = Integer.parseInt(me_Div);
                // nextInt needs a positive bound, so ma_div must be at least me_div, or the
                // IllegalArgumentException goes to the parse-error handler. With me_div -2 and
                // ma_div 1 the draw is uniform over -2 to 1, so one outcome in four is positive
                // and picks the ma ids; with both set to 0 the draw is always 0 and picks the me
                // ids.
                randomNum = new Random().nextInt((drawMax - drawMin) + 1) + drawMin;
                if (randomNum > 0) {
                    SharedPreferences preferences = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0);
                    SharedPreferences.Editor meIdEditor = preferences.edit();
                    // MeId records which set was stored: false here for the ma ids, true in the
                    // else branch.
                    meIdEditor.putBoolean("MeId", usingMe);
                    meIdEditor.apply();

                    // Both branches write the same seven keys, so readers always find a complete
                    // set; only the source fields differ.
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
                    SharedPreferences preferences = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0);
                    SharedPreferences.Editor meIdEditor = preferences.edit();
                    meIdEditor.putBoolean("MeId", usingMe);
                    meIdEditor.apply();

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
                // FistOpen is cleared only after every preference above has been written; any
                // throw earlier skips this step.
                editor.putBoolean("FistOpen", false);
                editor.apply();

                AppHelper.logEvent(context, "callAPI Api call done");
                Logger.log("loadSDKdata onAdLoaded");

                // The cast assumes adCallback.target is a SplashActivity. Any other target throws
                // into the handler below after FistOpen was already cleared, and the handler then
                // sets it back to true.
                SplashActivity splashActivity = (SplashActivity) adCallback.target;
                // These AdsHelper fields are static, so the values set here are shared with every
                // other user of AdsHelper in the process.
                AdsHelper.interIdIndex = 3;
                AdsHelper.splashAdIndex = -1;
                AdsHelper.init(splashActivity);
                // LaunchTask starts only on this path, after AdsHelper is initialized with
                // interIdIndex 3 and splashAdIndex -1.
                new LaunchTask(splashActivity, 2).execute(new Void[0]);
            } catch (Exception e) {
                // Catches JSON, number format, cast and AdsHelper errors alike; preferences
                // written before the throw stay saved, and only FistOpen is reset.
                Toast.makeText(context, "Ops!", Toast.LENGTH_SHORT).show();
                Logger.log("callAPI Parse error: " + e);
                SharedPreferences.Editor editor = context.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit();
                editor.putBoolean("FistOpen", true);
                editor.apply();
                adCallback.onFailed("callAPI Parse error: " + e);
            }
            // Returning here keeps the null-body failure below from also firing after a response
            // has been handled.
            return;
        }

        // Reached only when the body is null; unlike the parse-error path, FistOpen is left
        // unchanged.
        Toast.makeText(context, "NULL!", Toast.LENGTH_SHORT).show();
        adCallback.onFailed("callAPI Api call error data return Null");


    }
}
