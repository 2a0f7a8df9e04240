/*
 * Robolectric tests that cover the scan result screen, the history list, the settings rows, the
 * asset web page and the permission screen's back and exit flow. A result is opened through intent
 * extras. Only savemode "1" stores the text, and the history lists stored texts newest first. Ad
 * statics are reset before each test because the exit tests read the interstitial and the show
 * count.
 */
package com.pelretro.qrcode.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.ads.AdsHelper;
import app.ads.AdsState;
import app.history.HistoryStore;
import com.google.android.gms.ads.MobileAds;
import com.sdk.introsplash.intro.WelcomeActivity;
import splash.SplashPrefs;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultHistoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainResultScan result(String text, String saveMode) {
        // The extra key is the one the result screen reads, spelled as it is.
        Intent intent = new Intent(app, MainResultScan.class).putExtra("got_qr_scan_relult", text);
        // A null saveMode leaves the extra out, which the tests use to check that nothing is
        // stored.
        if (saveMode != null) intent.putExtra("savemode", saveMode);
        return Robolectric.buildActivity(MainResultScan.class, intent).setup().get();
    }

    private List<String> stored() {
        HistoryStore store = new HistoryStore(app);
        // The store is closed in finally even when getAll throws.
        try {
            return store.getAll();
        } finally {
            store.close();
        }
    }

    /** Opens the history screen and waits (bounded) for LaunchTask's background load and post. */
    private MainHistory history() throws InterruptedException {
        MainHistory h = Robolectric.buildActivity(MainHistory.class).setup().get();
        ListView list = h.findViewById(R.id.listviewHistory);
        // The load runs on a background thread, so the loop really sleeps: up to 200 times 10 ms,
        // about 2 s. It stops early once the adapter is set or the screen finishes on empty
        // history.
        for (int i = 0; i < 200 && list.getAdapter() == null && !h.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        return h;
    }

    private Intent next() {
        // Returns null when no activity was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void resultIsShownCopiedStoredAndListedNewestFirst() throws Exception {
        result("first", "1");
        MainResultScan scan = result("https://example.com/a b", "1");
        assertEquals("https://example.com/a b",
                ((TextView) scan.findViewById(R.id.tvEqualScan)).getText().toString());

        scan.findViewById(R.id.button_copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/a b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy done!", ShadowToast.getTextOfLatestToast());

        ListView list = history().findViewById(R.id.listviewHistory);
        assertNotNull(list.getAdapter());
        // Two saved results give two rows, the newest one first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("https://example.com/a b", list.getAdapter().getItem(0));
        assertEquals("first", list.getAdapter().getItem(1));
    }

    @Test
    public void historyRowOpensResultWithoutStoringItAgain() throws Exception {
        result("older", "1");
        result("tapped", "1");
        MainHistory h = history();
        ListView list = h.findViewById(R.id.listviewHistory);
        // Position 0 is the newest row, "tapped".
        list.performItemClick(list, 0, 0);

        Intent open = next();
        assertEquals(MainResultScan.class.getName(), open.getComponent().getClassName());
        assertEquals("tapped", open.getStringExtra("got_qr_scan_relult"));
        MainResultScan scan = Robolectric.buildActivity(MainResultScan.class, open).setup().get();
        assertEquals("tapped", ((TextView) scan.findViewById(R.id.tvEqualScan)).getText().toString());
        // Neither the history row nor a result opened without savemode is stored again.
        result("no savemode", null);
        // Only the two results saved with "1" are stored, newest first.
        assertEquals(Arrays.asList("tapped", "older"), stored());
    }

    @Test
    public void emptyHistoryToastsAndCloses() throws Exception {
        MainHistory h = history();
        // Empty history shows a toast and finishes the screen.
        assertTrue(h.isFinishing());
        assertEquals("No data history scan!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensBrowserWithEncodedText() {
        result("a b&c", "0").findViewById(R.id.button_search).performClick();
        Intent search = next();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Form encoding turns the space into + and the & into %26.
        assertEquals("http://www.google.com/#q=a+b%26c", search.getDataString());
        // Savemode "0" stores nothing.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void historyButtonAsksStoragePermissionFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainResultScan scan = result("x", "0");
        scan.findViewById(R.id.button_start_history).performClick();
        // Under Robolectric, a permission request appears as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertEquals(124, shadowOf(scan).getLastRequestedPermission().requestCode);

        scan.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and explains by toast.
        assertNull(next());
        assertEquals("Missing permissions WRITE_EXTERNAL_STORAGE device!", ShadowToast.getTextOfLatestToast());
        scan.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainHistory.class.getName(), next().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.findViewById(R.id.button_start_history).performClick();
        // With the permission already held, the button opens the history directly.
        assertEquals(MainHistory.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void settingsRowsStartTheirScreens() {
        SettingAppMain s = Robolectric.buildActivity(SettingAppMain.class).setup().get();

        s.findViewById(R.id.btnPermission).performClick();
        Intent i = next();
        assertEquals(MainPermissionActivity.class.getName(), i.getComponent().getClassName());
        // The "ok" value marks screens opened from settings; the permission screen then closes on
        // back without the exit dialog.
        assertEquals("ok", i.getStringExtra("value"));
        s.findViewById(R.id.btnIntro).performClick();
        i = next();
        assertEquals(WelcomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("ok", i.getStringExtra("value"));

        s.findViewById(R.id.share_menu).performClick();
        i = next();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The chooser wraps the send intent, so the share text is read from the inner intent.
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        s.findViewById(R.id.dev_menu).performClick();
        i = next();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("infomation_app.html", i.getStringExtra("URL"));
        assertEquals("About App", i.getStringExtra("TITLE"));

        s.findViewById(R.id.ratting_menu).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work before the started intent is read.
        idle();
        i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), i.getDataString());

        s.findViewById(R.id.menu_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void privacyRowShowsAssetTextAndBackCloses() throws Exception {
        SettingAppMain s = Robolectric.buildActivity(SettingAppMain.class).setup().get();
        s.findViewById(R.id.policy_menu).performClick();
        Intent i = next();
        assertEquals("privacy_policy.html", i.getStringExtra("URL"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();

        TextView title = web.findViewById(R.id.tvtitle);
        assertEquals("Privacy Policy", title.getText().toString());
        String html;
        try (InputStream in = app.getAssets().open("privacy_policy.html")) {
            // The \A delimiter makes the whole stream a single token.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String shown = ((TextView) web.findViewById(R.id.web_view)).getText().toString();
        assertTrue(shown.contains("uses the camera only"));
        // The screen renders the asset HTML as text, so it must match the legacy rendering of the
        // same file.
        assertEquals(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), shown);

        ((ViewGroup) title.getParent()).getChildAt(0).performClick();
        assertTrue(web.isFinishing());
    }

    private MainPermissionActivity permissionScreen(boolean showExit, String value) {
        // ShowAdsExitApp decides whether back shows the exit dialog.
        app.getSharedPreferences(SplashPrefs.PREF_NAME, 0).edit().putBoolean("ShowAdsExitApp", showExit).commit();
        Intent intent = new Intent(app, MainPermissionActivity.class);
        if (value != null) intent.putExtra("value", value);
        MainPermissionActivity p = Robolectric.buildActivity(MainPermissionActivity.class, intent).setup().get();
        // Runs the screen's posted start-up work before the test acts.
        idle();
        return p;
    }

    private Dialog backToExitDialog(MainPermissionActivity p) {
        p.findViewById(R.id.buttonBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnExitApp));
        assertTrue(dialog.isShowing());
        assertFalse(p.isFinishing());
        return dialog;
    }

    @Test
    public void exitShowsInterstitialThenThankYouWhichClosesAfterThreeSeconds() {
        MainPermissionActivity p = permissionScreen(true, null);
        MobileAds.setFillForTest(true);
        AdsHelper.loadInterAd(p);
        idle();
        assertNotNull(AdsHelper.interstitialAd);

        Dialog dialog = backToExitDialog(p);
        dialog.findViewById(R.id.btnExitApp).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // A count of 0 means the interstitial was shown and dismissed.
        assertEquals(0, AdsHelper.timeShowCount); // the interstitial was shown and dismissed
        assertEquals(ThankYouActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(p.isFinishing());

        // setup() moves the clock on after onCreate, so the three seconds count from before it.
        long created = SystemClock.uptimeMillis();
        ThankYouActivity bye = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Idles until 2.9 s after creation: the screen is still open. For example, if setup moved
        // the clock by 100 ms, this idles 2800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
        assertFalse(bye.isFinishing());
        // Another 200 ms passes the three-second mark, so the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bye.isFinishing());
    }

    @Test
    public void exitWithoutLoadedAdClosesWithoutThankYou() {
        MainPermissionActivity p = permissionScreen(true, null);
        backToExitDialog(p).findViewById(R.id.btnExitApp).performClick();
        idle();
        assertTrue(p.isFinishing());
        // Without a loaded ad, exit closes the screen and starts no Thank You screen.
        assertNull(next());
    }

    @Test
    public void continueOnlyClosesTheDialog() {
        MainPermissionActivity p = permissionScreen(true, null);
        Dialog dialog = backToExitDialog(p);
        dialog.findViewById(R.id.btnContinue).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(p.isFinishing());
        assertNull(next());
        // The count is still at its reset value, so no interstitial was shown.
        assertEquals(1000, AdsHelper.timeShowCount);
    }

    @Test
    public void backClosesWithoutDialogWhenExitAdsOffOrOpenedFromSettings() {
        MainPermissionActivity off = permissionScreen(false, null);
        off.findViewById(R.id.buttonBack).performClick();
        assertTrue(off.isFinishing());
        MainPermissionActivity fromSettings = permissionScreen(true, "ok");
        fromSettings.findViewById(R.id.buttonBack).performClick();
        assertTrue(fromSettings.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
    }
}
