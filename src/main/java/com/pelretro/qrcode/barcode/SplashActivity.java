/*
 * Runs the launch screen. It records camera and storage permission state and fills IntroRepository
 * with four slides and the screen that follows the intro. It stores a Premium flag as the inverse
 * of ShowAds and starts the logo animation. When online, it posts the package name, an install
 * flag and the SDK level through Retrofit, with ActionHandler(15, this) as the follow-up; offline
 * goes straight to that handler's onFailed. loadAdsOrMain chooses an app-open ad or loadMain, and
 * loadMain routes to language selection, the welcome intro, home or the permission screen.
 */
package com.pelretro.qrcode.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.AppHelper;

import androidx.core.app.ActivityCompat;

import splash.TokenCallback;
import splash.SplashApi;
import splash.SplashPrefs;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ActionHandler;

import com.sdk.introsplash.intro.WelcomeActivity;
import com.sdk.introsplash.language.LanguageStartActivity;

import app.lifecycle.MultiCallback;

import intro.IntroRepository;
import intro.IntroSlide;

import logging.Logger;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.ads.AdsHelper;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so the latest check can be read without an instance. Refreshed in onCreate and again
     * in loadMain.
     */
    public static boolean cameraGranted;
    public static boolean storageGranted;
    public final SplashActivity activityRef = this;
    public ImageView splashImage;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Updates the views of the splash activity and reads the wait setting from the source
     * activity.
     */
    public static void updateProgress(SplashActivity activity, Activity source) {
        // Float division, then truncation. For example, 2 of 3 seconds gives 66. If the wait is 0,
        // the cast gives Integer.MAX_VALUE once a second has passed and 0 before.
        int percent = (int) ((float) AdsHelper.elapsedSeconds / SplashPrefs.getTimeWaitLoadAdsSplash(source) * 100.0F);
        activity.progressText.setText(percent + "%");
        activity.progressBar.setProgress(percent);
    }

    public static void loadAdsOrMain(SplashActivity activity) {
        // Mode 0 shows the app-open ad with MultiCallback(19, activity) as its continuation. Any
        // other mode goes straight to loadMain.
        if (SplashPrefs.getOpenAdsMode(activity.getApplicationContext()) == 0) {
            MyApplication.instance.appOpenManager.showAd(activity,
                    new MultiCallback(19, activity));
        } else {
            activity.loadMain();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if (ActivityCompat.checkSelfPermission(activityRef, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            cameraGranted = false;
        } else {
            cameraGranted = true;
        }
        if (ActivityCompat.checkSelfPermission(activityRef, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            storageGranted = false;
        } else {
            storageGranted = true;
        }
        IntroRepository.skipEnabled = true;
        // With both permissions granted, the intro ends at home and the intro-first-open setting
        // is cleared. Otherwise the setting is set and the intro ends at the permission screen.
        if (cameraGranted && storageGranted) {
            IntroRepository.nextActivity = MainHomeActivity.class;
            SplashPrefs.setIntroSetupFirstOpen(activityRef, false);
        } else {
            SplashPrefs.setIntroSetupFirstOpen(activityRef, true);
            IntroRepository.nextActivity = MainPermissionActivity.class;
        }

        // Slides are added in display order, screen_1 to screen_4, each with a title and body
        // string.
        ArrayList<IntroSlide> slides = new ArrayList<>();
        slides.add(new IntroSlide(R.drawable.screen_1, activityRef.getString(R.string.multi_sdk_title1),
                activityRef.getString(R.string.multi_sdk_content1)));
        slides.add(new IntroSlide(R.drawable.screen_2, activityRef.getString(R.string.multi_sdk_title2),
                activityRef.getString(R.string.multi_sdk_content2)));
        slides.add(new IntroSlide(R.drawable.screen_3, activityRef.getString(R.string.multi_sdk_title3),
                activityRef.getString(R.string.multi_sdk_content3)));
        slides.add(new IntroSlide(R.drawable.screen_4, activityRef.getString(R.string.multi_sdk_title4),
                activityRef.getString(R.string.multi_sdk_content4)));

        IntroRepository.slides = slides;
        SharedPreferences preferences = activityRef.getSharedPreferences(SplashPrefs.PREF_NAME,
                MODE_PRIVATE);
        // ShowAds defaults to true, so on a fresh install Premium is stored as false.
        boolean showAds = preferences.getBoolean("ShowAds", true);
        SharedPreferences.Editor editor = activityRef.getSharedPreferences(SplashPrefs.PREF_NAME,
                MODE_PRIVATE).edit();
        editor.putBoolean("Premium", !showAds);
        editor.apply();

        splashImage = findViewById(R.id.img_splash_app);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.admob_sdk_splash_anim);
        // Overrides the resource's duration with 3500 ms.
        animation.setDuration(3500);
        splashImage.startAnimation(animation);

        progressBar = findViewById(R.id.progress_splash);
        progressText = findViewById(R.id.progressCount);
        progressText.setText("0%");
        progressBar.setProgress(0);
        progressBar.setMax(100);

        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        boolean isConnected;

        // No active network gives null, which counts as offline.
        isConnected = connectivityMgr.getActiveNetworkInfo() != null && connectivityMgr.getActiveNetworkInfo()
                .isConnected();

        if (isConnected) {
            AppHelper helper = new AppHelper();
            ActionHandler action = new ActionHandler(15, this);

            AppHelper.logEvent(this, "getDevice");
            String packageName = getPackageName();
            String installFlag;
            // While FistOpen is unset or true, the install flag is "0"; otherwise it is "1".
            if (getSharedPreferences(SplashPrefs.PREF_NAME, MODE_PRIVATE).getBoolean("FistOpen", true)) {
                installFlag = "0";
            } else {
                installFlag = "1";
            }
            Logger.log("callAPI key: " + getPackageName());
            int sdkVersion = Build.VERSION.SDK_INT;
            Logger.log("callAPI version: " + sdkVersion + " install: " + installFlag);

            // build the REST client and send the device info to the API
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY logs full request and response bodies, headers included.
            interceptor.level(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            // The base URL comes from the splash.api.baseUrl system property or its default.
            // Callbacks are posted to the main looper, so TokenCallback runs on the UI thread.
            new Retrofit.Builder().baseUrl(System.getProperty("splash.api.baseUrl", "https://device-api.example/api/")).client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(SplashApi.class)
                    .requestToken(packageName, installFlag, "" + sdkVersion)
                    .enqueue(new TokenCallback(helper, this, action));
        } else {
            // Offline skips the request and reports "offline" to a new ActionHandler with the same
            // code.
            new ActionHandler(15, this).onFailed("offline");
        }
    }

    /**
     * Shows 100% and picks the next screen. A missing language opens language selection. Otherwise
     * the IntroSetupFistOpen setting, default true, opens the welcome intro. If that is false,
     * fresh permission checks choose home or the permission screen.
     */
    public final void loadMain() {
        progressText.setText("100%");
        progressBar.setProgress(100);
        Logger.log("AdsV3 -> loadMain -> LanguageSelected: " + SplashPrefs.getLanguage(activityRef));
        Logger.log("AdsV3 -> loadMain -> getFistOpenIntro: " + getSharedPreferences(SplashPrefs.PREF_NAME,
                MODE_PRIVATE).getBoolean("IntroSetupFistOpen", true));
        if (SplashPrefs.getLanguage(activityRef) == null) {
            Logger.log("AdsV3 -> loadMain -> LanguageStartActivity call");
            Intent iLanguage = new Intent(activityRef, LanguageStartActivity.class);
            startActivity(iLanguage);
            finish();
        } else {
            boolean isFirstOpenIntro = getSharedPreferences(SplashPrefs.PREF_NAME,
                    MODE_PRIVATE).getBoolean("IntroSetupFistOpen", true);

            // Both branches reach the finish() after this if, so the splash closes whichever
            // screen opens.
            if (isFirstOpenIntro) {
                Logger.log("AdsV3 -> loadMain -> WelcomeActivity call");
                Intent welcomeActivity = new Intent(activityRef, WelcomeActivity.class);
                startActivity(welcomeActivity);
            } else {
                Logger.log("AdsV3 -> loadMain -> HomePage call");
                // Permissions are checked again here, since they may have changed while the splash
                // was waiting.
                if (ActivityCompat.checkSelfPermission(activityRef, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = false;
                } else {
                    cameraGranted = true;
                }

                if (ActivityCompat.checkSelfPermission(activityRef, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    storageGranted = false;
                } else {
                    storageGranted = true;
                }

                if (cameraGranted && storageGranted) {
                    Intent iActivity = new Intent(activityRef, MainHomeActivity.class);
                    startActivity(iActivity);
                } else {
                    Intent iActivity = new Intent(activityRef, MainPermissionActivity.class);
                    startActivity(iActivity);
                }
                finish();
            }

            finish();
        }
        Logger.log("AdsV3 -----------------------------END SPLASH---------------");
    }

}
