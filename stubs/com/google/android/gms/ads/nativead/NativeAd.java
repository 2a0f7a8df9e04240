// Stand-in for the Google Mobile Ads SDK NativeAd: the asset getters the app binds, answering with fixed test assets; AdLoader makes it on a fill.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");

    /**
     * Getters return fixed test values, not assets from a response.
     */
    public String getHeadline() {
        return "Test Ad: Native Headline";
    }

    public String getBody() {
        return "Test native ad body";
    }

    public String getAdvertiser() {
        return "Test Advertiser";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Google Play";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent() {
        };
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * The listener is dropped, so no paid event ever reaches it, unlike a real native ad.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.GRAY);
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
