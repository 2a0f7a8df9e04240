/*
 * Robolectric tests of the start-up path through the splash screen. Each test serves a config from
 * a MockWebServer, whose root URL goes in the "splash.api.baseUrl" system property. It then
 * launches SplashActivity from the launcher intent and idles the looper in 250 ms steps until
 * another activity starts. Finally it checks the screen reached, the values stored in prefs, the
 * progress texts and the counters in AdsHelper. Config responses follow the server's wire format:
 * a JSON array, Base64-encoded, reversed and wrapped as {"token": ...}. AdsState and
 * SplashActivity's static permission flags are reset before each test.
 */
package com.pelretro.qrcode.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.ads.MobileAds;
import com.sdk.introsplash.intro.WelcomeActivity;
import com.sdk.introsplash.language.LanguageStartActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsHelper;
import app.ads.AdsState;
import intro.IntroRepository;
import splash.SplashPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the splash writes; tests read the stored config keys and flags from it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
    /**
     * Collects every text progressText shows, in order; start() clears it before each launch.
     */
    private final List<String> progress = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The splash takes its server root from this property, so each test points it at its own
        // server; tearDown clears it again.
        System.setProperty("splash.api.baseUrl", server.url("/").toString());
        AdsState.reset();
        // Both static flags persist across tests, so they are set back to false here.
        SplashActivity.cameraGranted = SplashActivity.storageGranted = false;
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("splash.api.baseUrl");
        server.shutdown();
    }

    /** The config server's answer: a one-object JSON array, Base64-encoded, then reversed. */
    private static MockResponse config(String onlyOpenAds, String mediation, String appLive) throws Exception {
        JSONObject c = new JSONObject();
        // Every listed key is sent as "0"; the puts below override the keys that shape a test, and
        // the three arguments choose the flow.
        for (String key : ("has_div me_b me_n me_r me_is me_it ma_is ma_it ma_b ma_n ma_r active_offer_wall showAdsExitApp"
                + " premiumUnlock AppReviewAdmob ApplovinBannerId ApplovinInterId ApplovinNativeId ApplovinOpemId"
                + " UnityInterId UnityBannerId UnityProjectId StartappId AppNextId").split(" ")) {
            c.put(key, "0");
        }
        // These strings come back as ints in prefs: timeDelayLoadAds "4" as TimeWaitLoadAdsSplash
        // 4, show_rate "7" as TimeShowAds 7 and WATER_FALL_TYPE "2" as WaterFall 2.
        c.put("WATER_FALL_TYPE", "2").put("OPEN_ADS_MODE", "0").put("show_rate", "7").put("timeDelayLoadAds", "4")
                .put("me_div", "0").put("ma_div", "0").put("me_i", "me-inter").put("me_o", "me-open")
                .put("ma_i", "ma-inter").put("ma_o", "ma-open").put("has_show", "1").put("ReloadNativeAds", "1")
                .put("startAppWithOnlyOpenAds", onlyOpenAds).put("mediation", mediation).put("AppLive", appLive);
        return token("[" + c + "]");
    }

    private static MockResponse token(String json) {
        // For example, "[{}]" encodes to W3t9XQ== and is sent reversed as ==QX9t3W inside
        // {"token": ...}.
        String encoded = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return new MockResponse().setBody("{\"token\":\"" + new StringBuilder(encoded).reverse() + "\"}");
    }

    private void goOffline() {
        // A null active network makes the device look offline; the offline tests then expect no
        // request to reach the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Starts the app from its launcher intent, records the splash's progress texts and idles until
     * the splash starts the next screen. The permission, if given, is revoked after onCreate.
     */
    private String start(String revokeAfterCreate) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Only onCreate runs here, so the watcher is attached before start and resume can change
        // the progress text.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
        progress.clear();
        splash.get().progressText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { progress.add(s.toString()); }
        });
        // Revoked after onCreate, so onCreate sees the permission granted but any later check sees
        // it denied.
        if (revokeAfterCreate != null) shadowOf(app).denyPermissions(revokeAfterCreate);
        splash.start().postCreate(null).resume().visible();
        // Bounded by 20 s of real time. Each round sleeps 5 ms for background network work and
        // advances the main looper by 250 ms of virtual time, so the splash's one-second ticks
        // pass quickly.
        long deadline = System.currentTimeMillis() + 20_000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Yields "none" when nothing started before the deadline, so a failed equality check shows
        // a readable value.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? "none" : next.getComponent().getClassName();
    }

    @Test
    public void launcherIntentReachesScreen() throws Exception {
        // Arguments "1", "0", "1": open ads only, no mediation, app live.
        server.enqueue(config("1", "0", "1"));
        String screen = start(null);
        System.out.println("Screen reached: " + screen);
        assertEquals(LanguageStartActivity.class.getName(), screen);
        // takeRequest returns the first request the splash sent, and its body must contain
        // INSTALL=0.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("INSTALL=0"));
        // The decoded config is stored; the me ids are drawn from [me_div 0, ma_div 0].
        assertFalse(prefs.getBoolean("FistOpen", true));
        assertEquals(4, prefs.getInt("TimeWaitLoadAdsSplash", 0));
        assertEquals(7, prefs.getInt("TimeShowAds", 0));
        assertEquals(2, prefs.getInt("WaterFall", 0));
        assertTrue(prefs.getBoolean("StartAppWithOnlyOpenAds", false) && prefs.getBoolean("AppLive", false));
        assertTrue(prefs.getBoolean("MeId", false));
        assertEquals("me-inter", prefs.getString("Inter_Ids", null));
        assertEquals("me-open", prefs.getString("Open_Ids", null));
        // Open-ads-only path: one tick a second out of the configured 4, then 100%.
        assertEquals(4, AdsHelper.elapsedSeconds);
        assertTrue(progress.toString(), progress.containsAll(Arrays.asList("50%", "75%")));
        assertEquals("100%", progress.get(progress.size() - 1));
    }

    @Test
    public void offlineStartWithLanguageSavedReachesWelcome() throws Exception {
        // With a language already saved, the splash skips the picker and goes to the intro.
        prefs.edit().putString("LanguageSelected", "en").commit();
        goOffline();
        assertEquals(WelcomeActivity.class.getName(), start(null));
        assertEquals(0, server.getRequestCount());
        assertTrue(prefs.getBoolean("IntroSetupFistOpen", false));
        // The splash fills IntroRepository with four slides and with the permission screen as the
        // intro's next step.
        assertEquals(MainPermissionActivity.class, IntroRepository.nextActivity);
        assertEquals(4, IntroRepository.slides.size());
    }

    @Test
    public void introDoneWithCameraAndStorageReachesHome() throws Exception {
        prefs.edit().putString("LanguageSelected", "en").commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.enqueue(config("1", "0", "1"));
        assertEquals(MainHomeActivity.class.getName(), start(null));
        // With a language saved and both permissions granted, the intro flag is cleared and home
        // becomes the next screen.
        assertFalse(prefs.getBoolean("IntroSetupFistOpen", true));
        assertEquals(MainHomeActivity.class, IntroRepository.nextActivity);
    }

    @Test
    public void introDoneWithCameraRevokedBeforeLoadMainReachesPermissionScreen() throws Exception {
        prefs.edit().putString("LanguageSelected", "en").commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.enqueue(config("1", "0", "1"));
        // CAMERA is granted during onCreate and revoked after it, so the later check routes to the
        // permission screen and cameraGranted stays false.
        assertEquals(MainPermissionActivity.class.getName(), start(Manifest.permission.CAMERA));
        assertFalse(SplashActivity.cameraGranted);
    }

    @Test
    public void nullTokenMalformedTokenAndFailedCallRouteOnWithFistOpenTrue() throws Exception {
        // A "null" body carries no token: the splash shows the toast "NULL!", leaves FistOpen true
        // and still routes on.
        server.enqueue(new MockResponse().setBody("null"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals("NULL!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("FistOpen", true));

        // A config without its keys: the parse error sets FistOpen back to true.
        prefs.edit().putBoolean("FistOpen", false).commit();
        server.enqueue(token("[{}]"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals("Ops!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("FistOpen", false));

        // With the server down the call fails, because the base URL still points at it.
        server.shutdown();
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals("onFailure", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("FistOpen", false));
    }

    @Test
    public void mediationConfigRoutesOnAtNoFillAndOfflineAfterFiveSeconds() throws Exception {
        server.enqueue(config("0", "1", "1"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertTrue(prefs.getBoolean("Mediation", false));
        // The splash interstitial's no-fill ends the wait before the configured 4 s.
        assertTrue("ticks " + AdsHelper.elapsedSeconds, AdsHelper.elapsedSeconds < 4);

        // Next start offline with the stored config: the ticker stops at 4, the route comes at 5 s.
        goOffline();
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals(4, AdsHelper.elapsedSeconds);
        // Only the first start reached the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void fullAdsConfigShowsOpenAdOrSplashInterstitialThenRoutesOn() throws Exception {
        // No fill: open -1 ≥ inter -2 at the wait's end, the open-ad branch routes on (and the
        // open ad it then requests fails to -2).
        server.enqueue(config("0", "0", "1"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals(4, AdsHelper.elapsedSeconds);
        assertEquals(1000, AdsHelper.timeShowCount);
        assertEquals(-2, AdsHelper.openAdIndex);

        // Fill, open ad failed (-2): the loaded interstitial (3) is shown at the first tick.
        MobileAds.setFillForTest(true);
        server.enqueue(config("0", "0", "1"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals(1, AdsHelper.elapsedSeconds);
        assertEquals(0, AdsHelper.timeShowCount);

        // Fill, open ad still loading (-1): the interstitial is shown at the wait's end.
        AdsHelper.openAdIndex = -1;
        server.enqueue(config("0", "0", "1"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertEquals(4, AdsHelper.elapsedSeconds);
        assertEquals(0, AdsHelper.timeShowCount);
    }

    @Test
    public void appLiveFalseRoutesOnWithoutTicks() throws Exception {
        server.enqueue(config("1", "0", "0"));
        assertEquals(LanguageStartActivity.class.getName(), start(null));
        assertFalse(prefs.getBoolean("AppLive", true));
        assertEquals(0, AdsHelper.elapsedSeconds);
        // With AppLive off, nothing ticks and "100%" is the only text shown.
        assertEquals(Arrays.asList("100%"), progress);
    }
}
