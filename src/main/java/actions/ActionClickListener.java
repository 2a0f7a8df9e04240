package actions;

import android.Manifest;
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
                LanguageStartActivity a = (LanguageStartActivity) target;
                int row = ((LanguageAdapter) a.languageList.getAdapter()).selected;
                SplashPrefs.setLanguageSelected(a, ((LanguageItem) a.languages.get(row)).code);
                Intent next;
                if (a.getSharedPreferences(SplashPrefs.PREF_NAME, 0).getBoolean("IntroSetupFistOpen", true)) {
                    next = new Intent(a, WelcomeActivity.class);
                } else if (ContextCompat.checkSelfPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    next = new Intent(a, MainHomeActivity.class);
                } else {
                    next = new Intent(a, MainPermissionActivity.class);
                }
                a.startActivity(next);
                a.finish();
                return;
            default:
                return;
        }
    }
}
