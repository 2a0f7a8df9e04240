/*
 * Handles the done button of the language screen: it takes the row marked selected in the list's
 * LanguageAdapter, stores that LanguageItem's code through SplashPrefs, then opens the next screen
 * and closes the language screen. Any kind other than 8 does nothing.
 */
package actions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.MainPermissionActivity;
import com.sdk.introsplash.intro.WelcomeActivity;
import com.sdk.introsplash.language.LanguageStartActivity;

import languages.LanguageAdapter;
import languages.LanguageItem;

import splash.SplashPrefs;

/**
 * Kind 8 is the language screen's done button: it saves the chosen language and goes on as the
 * splash's loadMain would (intro, home or the permission screen).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                LanguageStartActivity activity = (LanguageStartActivity) target;
                // selected is a row index into activity.languages, so the adapter and that list
                // must keep the same order.
                int row = ((LanguageAdapter) activity.languageList.getAdapter()).selected;
                SplashPrefs.setLanguageSelected(activity, ((LanguageItem) activity.languages.get(row)).code);
                Intent next;
                // The first-open flag defaults to true, so a missing key sends the user to the
                // intro; otherwise home opens only when both the camera and the storage-write
                // permissions are granted, else the permission screen.
                if (activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE).getBoolean("IntroSetupFistOpen", true)) {
                    next = new Intent(activity, WelcomeActivity.class);
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    next = new Intent(activity, MainHomeActivity.class);
                } else {
                    next = new Intent(activity, MainPermissionActivity.class);
                }
                activity.startActivity(next);
                // Finishing takes the language screen off the back stack, so Back does not return
                // to it.
                activity.finish();
                return;
            default:
                return;
        }
    }
}
