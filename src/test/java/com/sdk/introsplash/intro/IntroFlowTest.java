/*
 * Robolectric tests of the first-run screens: the language picker, the intro pager and the
 * permission screen. setUp fills IntroRepository's static slides, skip flag and next screen as the
 * splash would, fixes the default locale to US and sets IntroSetupFistOpen to true; tearDown
 * restores the locale. Each test then performs clicks and reads the started-activity queue through
 * next(). Helpers find the one highlighted list row or pager dot by its drawable or its
 * visibility, and fail if two are highlighted.
 */
package com.sdk.introsplash.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.MainPermissionActivity;
import com.pelretro.qrcode.barcode.R;
import com.sdk.introsplash.language.LanguageStartActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsState;
import intro.IntroRepository;
import intro.IntroSlide;
import splash.SplashPrefs;

@RunWith(RobolectricTestRunner.class)
public class IntroFlowTest {
    /**
     * Filled in setUp from string resources, so tests compare titles without repeating the
     * lookups.
     */
    private static final String[] TITLES = new String[4];
    private Application app;
    private SharedPreferences prefs;
    /**
     * The JVM default locale is global, so it is saved here and restored in tearDown.
     */
    private Locale locale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        locale = Locale.getDefault();
        // With US as the default, the picker is expected to highlight row 0 unless a test sets
        // another locale first.
        Locale.setDefault(Locale.US);
        AdsState.reset();
        // As SplashActivity.onCreate sets them when the permissions are missing.
        int[] ids = {R.string.multi_sdk_title1, R.string.multi_sdk_title2, R.string.multi_sdk_title3, R.string.multi_sdk_title4};
        int[] texts = {R.string.multi_sdk_content1, R.string.multi_sdk_content2, R.string.multi_sdk_content3, R.string.multi_sdk_content4};
        int[] images = {R.drawable.screen_1, R.drawable.screen_2, R.drawable.screen_3, R.drawable.screen_4};
        ArrayList<IntroSlide> slides = new ArrayList<>();
        // Slide i pairs image i with title i and content i.
        for (int i = 0; i < 4; i++) {
            TITLES[i] = app.getString(ids[i]);
            slides.add(new IntroSlide(images[i], TITLES[i], app.getString(texts[i])));
        }
        IntroRepository.slides = slides;
        // IntroRepository's fields are static and set directly; individual tests change
        // nextActivity or skipEnabled before they build a screen.
        IntroRepository.skipEnabled = true;
        IntroRepository.nextActivity = MainPermissionActivity.class;
        // Starts each test with the intro still pending; a test that clears the flag takes the
        // route used after the intro.
        prefs.edit().putBoolean("IntroSetupFistOpen", true).commit();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private Intent next() {
        // Idles first, so startActivity calls posted to the main looper run, then pops one intent,
        // or null if nothing started.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent == null ? "none" : intent.getComponent().getClassName();
    }

    private static int resOf(ImageView view) {
        // Reads the resource id the drawable was created from through its shadow, so images can be
        // compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // ---- language ----

    private LanguageStartActivity language() {
        return Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
    }

    // Lays the list out tall enough for all eight rows (the test window is shorter).
    private static void layOut(LanguageStartActivity a) {
        // Exact 480×2000 specs leave room for all eight rows; otherwise
        // findViewHolderForAdapterPosition returns null for rows beyond the shorter window.
        a.languageList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        a.languageList.layout(0, 0, 480, 2000);
    }

    private static View row(LanguageStartActivity a, int position) {
        RecyclerView.ViewHolder holder = a.languageList.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static boolean marked(LanguageStartActivity a, int position) {
        // A row counts as marked when its img_selected view is VISIBLE.
        return row(a, position).findViewById(R.id.img_selected).getVisibility() == View.VISIBLE;
    }

    private static int markedRow(LanguageStartActivity a) {
        // Lays the list out again before reading, so changes made since the last pass are bound
        // into the rows; returns -1 when no row is marked.
        layOut(a);
        int found = -1;
        for (int i = 0; i < 8; i++) {
            if (marked(a, i)) {
                assertEquals("two rows highlighted", -1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void pickIsSavedAndDoneOpensIntro() {
        LanguageStartActivity a = language();
        layOut(a);
        assertEquals(8, a.languageList.getAdapter().getItemCount());
        // Row 2 shows French with its flag, so the list positions follow a fixed order.
        assertEquals("French", ((TextView) row(a, 2).findViewById(R.id.tv_language_name)).getText().toString());
        assertEquals(R.drawable.sdk_ads_ic_en_french, resOf((ImageView) row(a, 2).findViewById(R.id.img_flag)));
        assertEquals(0, markedRow(a));

        row(a, 2).performClick();
        assertEquals(2, markedRow(a));

        a.findViewById(R.id.iv_done).performClick();
        // The saved value is the language code "fr", not the display name.
        assertEquals("fr", prefs.getString("LanguageSelected", null));
        assertEquals(WelcomeActivity.class.getName(), target(next()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneWithoutTapSavesHighlightedLanguage() {
        // Set before the screen is built, because the highlighted row is expected to come from the
        // device locale.
        Locale.setDefault(Locale.GERMANY);
        LanguageStartActivity a = language();
        assertEquals(View.GONE, a.notSupportedView.getVisibility());
        // German is listed at row 3, so no note appears and done saves "de" without a tap.
        assertEquals(3, markedRow(a));
        a.findViewById(R.id.iv_done).performClick();
        assertEquals("de", prefs.getString("LanguageSelected", null));
    }

    @Test
    public void storedLanguageWinsAndUnlistedDeviceLanguageShowsNote() {
        Locale.setDefault(Locale.JAPAN);
        LanguageStartActivity a = language();
        // Japanese is not listed, so the note shows and row 0 is the fallback.
        assertEquals(View.VISIBLE, a.notSupportedView.getVisibility());
        assertEquals(0, markedRow(a));

        prefs.edit().putString("LanguageSelected", "es").commit();
        Locale.setDefault(Locale.GERMANY);
        // The stored "es" wins over the German device locale and marks row 7.
        assertEquals(7, markedRow(language()));
    }

    @Test
    public void doneGoesOnAsLoadMainAfterTheIntro() {
        // With the intro already done, done skips WelcomeActivity. The next screen then depends on
        // permissions: MainPermissionActivity while they are missing, MainHomeActivity once camera
        // and storage are granted.
        prefs.edit().putBoolean("IntroSetupFistOpen", false).commit();
        language().findViewById(R.id.iv_done).performClick();
        assertEquals(MainPermissionActivity.class.getName(), target(next()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        language().findViewById(R.id.iv_done).performClick();
        assertEquals(MainHomeActivity.class.getName(), target(next()));
    }

    // ---- intro ----

    private static int selectedDot(WelcomeActivity w) {
        // Each dot is an ImageView, and the selected one is recognised by its drawable resource.
        assertEquals(4, w.dotsLayout.getChildCount());
        int found = -1;
        for (int i = 0; i < 4; i++) {
            ImageView dot = (ImageView) w.dotsLayout.getChildAt(i);
            if (resOf(dot) == R.drawable.sdk_ads_ic_dot_selected) {
                assertEquals("two dots selected", -1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void pagesUpdateDotsAndTexts() {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(4, w.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.screen_1, resOf((ImageView) w.viewPager.getChildAt(0)));
        assertEquals(0, selectedDot(w));
        assertEquals(TITLES[0], w.titleView.getText().toString());
        assertEquals(app.getString(R.string.multi_sdk_content1), w.contentView.getText().toString());

        w.viewPager.setCurrentItem(2);
        // Idling lets the page change reach the dots and the texts before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, selectedDot(w));
        assertEquals(TITLES[2], w.titleView.getText().toString());
        assertEquals(app.getString(R.string.multi_sdk_content3), w.contentView.getText().toString());
    }

    @Test
    public void getStartedTurnsPagesThenOpensNextScreenAndClearsFlag() {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int page = 1; page < 4; page++) {
            // On pages 0 to 2 a click only moves forward: the new page's title shows and no
            // activity starts.
            w.getStartedButton.performClick();
            assertEquals(TITLES[page], w.titleView.getText().toString());
            assertNull(next());
        }
        assertTrue(prefs.getBoolean("IntroSetupFistOpen", true));
        // On the last page the click opens IntroRepository.nextActivity, which setUp set to
        // MainPermissionActivity, clears the flag and finishes.
        w.getStartedButton.performClick();
        assertEquals(MainPermissionActivity.class.getName(), target(next()));
        assertFalse(prefs.getBoolean("IntroSetupFistOpen", true));
        assertTrue(w.isFinishing());
    }

    @Test
    public void skipOpensNextScreenUnlessOpenedWithValue() {
        // Skip follows IntroRepository.nextActivity, which points at home here.
        IntroRepository.nextActivity = MainHomeActivity.class;
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, w.skipButton.getVisibility());
        w.skipButton.performClick();
        assertEquals(MainHomeActivity.class.getName(), target(next()));
        assertFalse(prefs.getBoolean("IntroSetupFistOpen", true));

        // From Settings: just closes.
        prefs.edit().putBoolean("IntroSetupFistOpen", true).commit();
        // With the "value" extra, skip only finishes: no activity starts and the flag stays true.
        Intent fromSettings = new Intent(app, WelcomeActivity.class).putExtra("value", "ok");
        w = Robolectric.buildActivity(WelcomeActivity.class, fromSettings).setup().get();
        w.skipButton.performClick();
        assertTrue(w.isFinishing());
        assertNull(next());
        assertTrue(prefs.getBoolean("IntroSetupFistOpen", true));

        // Changed before the screen is built, so the new screen sees it.
        IntroRepository.skipEnabled = false;
        w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, w.skipButton.getVisibility());
    }

    // ---- permission ----

    private static void answer(MainPermissionActivity p, int expectedCode, String permission, boolean granted) {
        // The screen's last request must carry the expected code and name the permission first.
        ShadowActivity.PermissionsRequest request = shadowOf(p).getLastRequestedPermission();
        assertEquals(expectedCode, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        // The shadow's grant state is set to match the answer before the callback, so a screen
        // that checks permissions again sees the same result as the array.
        if (granted) {
            shadowOf(p.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(p.getApplication()).denyPermissions(permission);
        }
        p.onRequestPermissionsResult(expectedCode, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void grantingCameraShowsNextAndNextOpensHome() {
        MainPermissionActivity p = Robolectric.buildActivity(MainPermissionActivity.class).setup().get();
        // Next starts INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, p.nextButton.getVisibility());

        p.mediaSwitch.performClick();
        // Storage is requested with code 124 and camera with code 123.
        answer(p, 124, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertTrue(p.mediaSwitch.isChecked());
        assertEquals("storage alone shows Next", View.INVISIBLE, p.nextButton.getVisibility());

        p.cameraSwitch.performClick();
        answer(p, 123, Manifest.permission.CAMERA, true);
        assertTrue(p.cameraSwitch.isChecked());
        assertEquals(View.VISIBLE, p.nextButton.getVisibility());

        p.nextButton.performClick();
        assertEquals(MainHomeActivity.class.getName(), target(next()));
        assertTrue(p.isFinishing());
    }

    @Test
    public void deniedRequestToastsAndLeavesSwitchOff() {
        MainPermissionActivity p = Robolectric.buildActivity(MainPermissionActivity.class).setup().get();
        p.cameraSwitch.performClick();
        answer(p, 123, Manifest.permission.CAMERA, false);
        // The denial toast names the permission without its package prefix.
        assertEquals("Missing permissions CAMERA device!", ShadowToast.getTextOfLatestToast());
        assertFalse(p.cameraSwitch.isChecked());
        assertEquals(View.INVISIBLE, p.nextButton.getVisibility());

        p.mediaSwitch.performClick();
        answer(p, 124, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals("Missing permissions WRITE_EXTERNAL_STORAGE device!", ShadowToast.getTextOfLatestToast());
        assertFalse(p.mediaSwitch.isChecked());
    }
}
