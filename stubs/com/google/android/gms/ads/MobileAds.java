// Stand-in for the Google Mobile Ads SDK MobileAds entry point: no network; loads report no fill unless a test switches fill on.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

public class MobileAds {
    private static boolean fillForTest = false;
    private static boolean appMuted = false;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public Map<String, Object> getAdapterStatusMap() {
                        return Collections.emptyMap();
                    }
                });
            }
        });
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    /** Test-only: when true, every later load fills; by default every load reports no fill. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    /** Posts one load result: onFill when fill is on at the time of the call, else no fill (code 3). */
    static void postLoad(final Runnable onFill, final Consumer<LoadAdError> onNoFill) {
        final boolean fill = fillForTest;
        post(() -> {
            if (fill) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
