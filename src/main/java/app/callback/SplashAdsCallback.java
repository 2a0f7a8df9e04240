/*
 * Both outcomes go through the same finish path, and the done flag lets loadMain run at most once
 * per instance.
 */
package app.callback;

import android.app.Activity;
import android.os.Handler;

import com.pelretro.qrcode.barcode.SplashActivity;

import app.ads.AdCallback;
import app.ui.listener.SplashRunnable;

/**
 * Ends the mediation splash: the first result stops the splash ticker and goes on to loadMain;
 * later results are ignored.
 */
public final class SplashAdsCallback implements AdCallback {
    public final SplashActivity splash;
    public final Handler handler;
    public final SplashRunnable ticker;
    public final Activity activity;
    public boolean done;

    public SplashAdsCallback(SplashActivity splash, Handler handler, SplashRunnable ticker, Activity activity) {
        this.splash = splash;
        this.handler = handler;
        this.ticker = ticker;
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    public void onFailed(String error) {
        finish();
    }

    private void finish() {
        if (done) return;
        done = true;
        // The ticker is removed before loadMain, so its pending posts stop running once the app
        // has moved on.
        handler.removeCallbacks(ticker);
        splash.loadMain();
    }
}
