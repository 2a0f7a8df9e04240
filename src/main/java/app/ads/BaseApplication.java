/*
 * At process start, sets a per-process WebView data directory on API 28 and later, initializes the
 * Mobile Ads SDK with sound muted, resets the splash and open ad indices, and creates the app-open
 * manager.
 */
package app.ads;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import app.ui.AppHelper;

import com.google.android.gms.ads.MobileAds;
import com.sdk.admobMeditationSdk.AppOpenAdmobManager;

import java.util.Objects;

public abstract class BaseApplication extends Application {

    public AppOpenAdmobManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.logInit(this);
        if (Build.VERSION.SDK_INT >= 28) {
            // warning for multiprocess webview
            String processName = Application.getProcessName();
            // From API 28, processes cannot share a WebView data directory, so any process not
            // named after the package gets its own suffix.
            if (!Objects.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        MobileAds.initialize(this, new InitListener());
        MobileAds.setAppMuted(true);
        AdsHelper.splashAdIndex = -1;
        AdsHelper.openAdIndex = -1;
        appOpenManager = new AppOpenAdmobManager(this);
    }
}
