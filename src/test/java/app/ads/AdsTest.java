/*
 * Robolectric tests that drive the ad code through the main looper, with test fill switched on or
 * off. They cover id fallback, interstitial and app-open display, native binding and premium mode.
 * Every test starts from reset ad statics. Helpers run posted tasks one at a time to record index
 * changes, read started activities, and replace an AdCallback with a list of "done" or "failed".
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelretro.qrcode.barcode.R;
import com.pelretro.qrcode.barcode.SplashActivity;
import com.sdk.admobMeditationSdk.AppOpenAdmobManager;
import com.sdk.introsplash.language.LanguageStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import app.callback.SplashAdsCallback;
import splash.SplashPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;
    private AppOpenAdmobManager openAds;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app-open manager belongs to the application, so the test application must be a
        // BaseApplication.
        openAds = ((BaseApplication) app).appOpenManager;
        AdsState.reset();
    }

    @Test
    public void failedLoadsWalkIdsDownThenMarkNoAd() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdsHelper.init(a);
        // Without fill, each failed interstitial request lowers the index by one from 3. When the
        // request at 0 fails, the index goes back to 3 and the splash index becomes -2, which
        // gives 2, 1, 0, 3.
        assertEquals("[2, 1, 0, 3]", steps(() -> AdsHelper.interIdIndex, () -> AdsHelper.splashAdIndex == -2));
        openAds.loadAd(a);
        // The app-open walk differs at its end: the index stops at -1 and the open index becomes
        // -2.
        assertEquals("[2, 1, 0, -1]", steps(() -> AdsHelper.openIdIndex, () -> AdsHelper.openAdIndex == -2));

        // Configured ids: a short list is padded with its last id; a fill records the index it came from.
        prefs().edit().putString("Inter_Ids", " x, ,y ").putString("Open_Ids", "o").commit();
        MobileAds.setFillForTest(true);
        AdsHelper.init(a);
        openAds.loadAd(a);
        idle();
        // The first request uses index 3, and after padding the id there is "y".
        assertEquals("y", AdsHelper.interstitialAd.getAdUnitId());
        assertEquals(3, AdsHelper.splashAdIndex);
        // The single id "o" is padded to four entries, so index 3 is still "o".
        assertEquals("o", openAds.appOpenAd.getAdUnitId());
        assertEquals(3, AdsHelper.openAdIndex);
    }

    @Test
    public void showInterAdWithoutAdCallsBackOnceOnEveryPath() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (boolean splash : new boolean[]{true, false}) {
            AdsHelper.timeShowCount = 9; // below TimeShowAds (10): no ad this time
            assertEquals("[done]", showInter(a, splash));
            // A call below the threshold still adds one to the count, 9 to 10, so every inner call
            // reaches the threshold.
            assertEquals(10, AdsHelper.timeShowCount);
            // Count reached but nothing loaded: offer wall off, on with WaterFall 0, on with WaterFall 2.
            for (int i = 0; i < 3; i++) {
                // Integer division gives offer wall false, true, true and WaterFall 0, 0, 2 for i
                // = 0, 1, 2.
                prefs().edit().putBoolean("active_offer_wall", i > 0).putInt("WaterFall", 2 * (i / 2)).commit();
                assertEquals("[failed]", showInter(a, splash));
            }
        }
        prefs().edit().putBoolean("appReviewAdmob", true).commit();
        // Review mode with no ad loaded also reports one failure.
        assertEquals("[failed]", showInter(a, true));
    }

    @Test
    public void filledInterstitialIsShownDismissedAndFlowGoesOn() {
        MobileAds.setFillForTest(true);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdsHelper.init(a);
        // Lets the filled load finish, so an interstitial is ready before the show.
        idle();
        InterstitialAd ad = AdsHelper.interstitialAd;
        assertNotNull(ad);

        // Splash kind (intro end, permission Next, splash): loading dialog, after 1 s go on and show.
        List<String> calls = new ArrayList<>();
        AdsHelper.showInterAd(a, true, callback(calls));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingAdsDialog && dialog.isShowing());
        assertEquals("[]", calls.toString());
        // One second in, the flow goes on, the ad is shown and dismissed, and the count drops to
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[done]", calls.toString());
        assertFalse("dismissed", AdsHelper.adShowing);
        assertEquals(0, AdsHelper.timeShowCount);
        assertNotSame("reloaded after the show", ad, AdsHelper.interstitialAd);
        // The loading dialog is closed by 2.5 s after the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(dialog.isShowing());

        // Exit kind: the ad is shown first, the flow goes on when it is dismissed.
        ad = AdsHelper.interstitialAd;
        // Puts the count back at the threshold so the exit-kind call may show.
        AdsHelper.timeShowCount = 10;
        calls.clear();
        AdsHelper.showInterAd(a, false, callback(calls));
        // The callback waits for the dismissal, which runs only when the looper is idled.
        assertEquals("[]", calls.toString());
        idle();
        assertEquals("[done]", calls.toString());
        assertFalse(AdsHelper.adShowing);
        assertEquals(0, AdsHelper.timeShowCount);
        assertNotSame(ad, AdsHelper.interstitialAd);
    }

    @Test
    public void splashAppOpenAdGoesOnWithoutAdAndAfterDismissal() {
        MobileAds.setFillForTest(true);
        // Creates the splash with no network and AppLive off, so its own start-up does not
        // interfere.
        SplashActivity splash = quietSplash();
        prefs().edit().putBoolean("appReviewAdmob", true).commit(); // in review: no ad, on at once
        SplashActivity.loadAdsOrMain(splash);
        // nextStarted takes intents in order, so each assertion consumes one start.
        assertEquals(LanguageStartActivity.class.getName(), nextStarted());
        prefs().edit().remove("appReviewAdmob").commit();
        SplashActivity.loadAdsOrMain(splash); // nothing loaded yet: on at once, then load
        assertEquals(LanguageStartActivity.class.getName(), nextStarted());
        // The load starts after the flow has gone on and finishes here.
        idle();
        AppOpenAd ad = openAds.appOpenAd;
        assertNotNull(ad);
        assertEquals(3, AdsHelper.openAdIndex);

        SplashActivity.loadAdsOrMain(splash); // as the next splash would: the loaded ad first
        assertTrue(openAds.isShowing);
        // Nothing starts while the app-open ad is on screen.
        assertNull(nextStarted());
        idle(); // shown, paid event (MultiCallback 21), dismissed -> loadMain
        assertEquals(LanguageStartActivity.class.getName(), nextStarted());
        // The dismissal starts the next screen exactly once.
        assertNull(nextStarted());
        assertFalse(openAds.isShowing);
        assertNotSame("reloaded after dismissal", ad, openAds.appOpenAd);
    }

    @Test
    public void foregroundShowsAppOpenAdThroughProcessLifecycle() throws Exception {
        MobileAds.setFillForTest(true);
        // A device creates the manifest's providers at process start; Robolectric on first lookup.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring and closing a client for each authority creates every manifest provider,
            // so their initializers run before the screen starts.
            app.getContentResolver().acquireContentProviderClient(p.authority).close();
        }
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        try {
            screen.setup(); // first ON_START: nothing to show, load
            idle();
            AppOpenAd ad = openAds.appOpenAd;
            assertNotNull(ad);
            AdsHelper.adShowing = true; // an interstitial is on screen: no app-open ad
            backgroundAndBack(screen);
            // While an interstitial is flagged as showing, the loaded app-open ad is kept and not
            // consumed.
            assertSame(ad, openAds.appOpenAd);
            AdsHelper.adShowing = false;
            backgroundAndBack(screen); // shown, dismissed, next one loaded
            assertNotNull(openAds.appOpenAd);
            assertNotSame(ad, openAds.appOpenAd);
            assertFalse(openAds.isShowing);
            // Back after four hours while the expired ad's successor is loading: no second request.
            openAds.loadTimeMillis -= 5 * 3600000L;
            openAds.loadAd(app);
            openAds.onStart(ProcessLifecycleOwner.get());
            // Runs only the next posted task, the foreground handling, before the reload can
            // finish.
            shadowOf(Looper.getMainLooper()).runOneTask();
            ad = openAds.appOpenAd;
            assertNotNull(ad);
            idle();
            // The same ad instance after idling shows that no second request replaced it.
            assertSame(ad, openAds.appOpenAd);
        } finally {
            // Leave the process lifecycle stopped (ON_STOP comes 700 ms after the last stop).
            screen.pause().stop().destroy();
            // Idling one second passes the 700 ms delay, so the process lifecycle reaches ON_STOP
            // before the next test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void nativeWithoutFillWalksIdsThenEmptiesPlaceholder() {
        LanguageStartActivity screen = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        // With no fill, the language screen's native container ends empty.
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.ads_container)).getChildCount());
        for (boolean small : new boolean[]{true, false}) {
            FrameLayout holder = new FrameLayout(screen);
            AdsHelper.showNativeAd(screen, holder, small, false);
            assertTrue(holder.getChildAt(0) instanceof ShimmerFrameLayout);
            // The walk stops when the placeholder is removed. It goes 2, 1, 0 and ends at -1, as
            // the app-open walk does.
            assertEquals("[2, 1, 0, -1]", steps(() -> AdsHelper.currentIdIndex, () -> holder.getChildCount() == 0));
            assertEquals(View.GONE, holder.getVisibility());
        }
    }

    @Test
    public void nativeFillIsBoundWithItsHeadline() {
        MobileAds.setFillForTest(true);
        LanguageStartActivity screen = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        TextView headline = boundHeadline(screen.findViewById(R.id.ads_container));
        assertTrue(headline.isShown());

        FrameLayout kept = new FrameLayout(screen); // ReloadNativeAds: the kept ad at once
        AdsHelper.showNativeAd(screen, kept, true, false);
        // No idle is needed: the kept ad binds at once.
        boundHeadline(kept);

        // With reload off, a fresh request runs, so the shimmer stays until the looper is idled.
        prefs().edit().putBoolean("ReloadNativeAds", false).commit();
        FrameLayout fresh = new FrameLayout(screen);
        AdsHelper.showNativeAd(screen, fresh, true, false);
        assertTrue(fresh.getChildAt(0) instanceof ShimmerFrameLayout);
        idle();
        boundHeadline(fresh);
    }

    @Test
    public void premiumShowsNoAdAndGoesOnAtOnce() {
        MobileAds.setFillForTest(true);
        prefs().edit().putBoolean("ShowAds", false).commit(); // the splash writes Premium = !ShowAds
        SplashActivity splash = quietSplash();
        assertTrue(SplashPrefs.isPremium(splash));
        // A premium splash loads no interstitial.
        assertNull(AdsHelper.interstitialAd);
        SplashActivity.loadAdsOrMain(splash);
        assertEquals(LanguageStartActivity.class.getName(), nextStarted());
        assertEquals("[done]", showInter(splash, true));
        assertEquals("[done]", showInter(splash, false));
        // Neither kind shows the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        FrameLayout holder = new FrameLayout(splash);
        AdsHelper.showNativeAd(splash, holder, false, true);
        idle();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(0, holder.getChildCount());
        assertNull(openAds.appOpenAd);
        assertNull(AdsHelper.interstitialAd);
        // The splash's interstitial load callback takes the native calls too, with no placeholder.
        AdLoadCallback splashLoad = new AdLoadCallback(AdsManager.getInstance(), splash, new SplashAdsCallback(splash, new Handler(), null, splash));
        AdsManager.getInstance().loadBigNativeAd(splash, false, holder, splashLoad);
        // The test only requires that the retry completes without throwing when there is no
        // placeholder.
        splashLoad.retry();
    }

    private TextView boundHeadline(FrameLayout holder) {
        NativeAdView view = (NativeAdView) holder.getChildAt(0);
        TextView headline = view.findViewById(R.id.ad_headline);
        // This is the headline that test fill supplies, so a match means the filled ad was bound.
        assertEquals("Test Ad: Native Headline", headline.getText().toString());
        assertEquals(View.VISIBLE, holder.getVisibility());
        return headline;
    }

    /**
     * A splash with no network and AppLive off: its own start-up goes on after 5 s, which the test
     * clock reaches only if a second splash runs its 3.5 s animation.
     */
    private SplashActivity quietSplash() {
        // A null active network makes the splash see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs().edit().putBoolean("AppLive", false).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void backgroundAndBack(ActivityController<Activity> screen) {
        screen.pause().stop();
        // Idling one second passes the 700 ms stop delay, so returning triggers a real ON_START.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        idle();
    }


    /**
     * Returns the callbacks recorded after idling: "[done]", "[failed]", or "[]" when none ran.
     */
    private String showInter(Activity a, boolean splash) {
        List<String> calls = new ArrayList<>();
        AdsHelper.showInterAd(a, splash, callback(calls));
        idle();
        return calls.toString();
    }

    private static AdCallback callback(List<String> calls) {
        return new AdCallback() {
            @Override
            public void onFinished() {
                calls.add("done");
            }

            @Override
            public void onFailed(String error) {
                calls.add("failed");
            }
        };
    }

    /** Runs posted tasks one at a time, recording each change of the index, until done. */
    private static String steps(IntSupplier index, BooleanSupplier done) {
        List<Integer> seen = new ArrayList<>();
        int last = index.getAsInt();
        // The loop is capped at 50 tasks, so a walk that never ends fails the assertion instead of
        // hanging. The starting value is not recorded; for example 3, 2, 1, 0, 3 gives "[2, 1, 0,
        // 3]".
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (index.getAsInt() != last) seen.add(last = index.getAsInt());
        }
        return seen.toString();
    }

    private String nextStarted() {
        // Takes the next started intent off the queue; null when none is left.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the same file the app's preferences use.
        return app.getSharedPreferences(SplashPrefs.PREF_NAME, 0);
    }

    private static void idle() {
        // Runs every task that is already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

