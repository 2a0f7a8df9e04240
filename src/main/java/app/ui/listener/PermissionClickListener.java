package app.ui.listener;

import android.view.View;

import com.pelretro.qrcode.barcode.MainPermissionActivity;

import app.ads.AdsHelper;
import app.dispatch.ActionHandler;

/**
 * Buttons on the permission screen: 0 and 1 request the two permissions, 2 goes back, and any
 * other value (the next button) shows an interstitial, after which ActionHandler kind 13 opens the
 * home screen.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int index;
    public final MainPermissionActivity activity;

    public PermissionClickListener(MainPermissionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            activity.updateCameraPermission(true);
        } else if (index == 1) {
            activity.updateStoragePermission(true);
        } else if (index == 2) {
            activity.onBackPressed();
        } else {
            // timeShowCount is static, so this 10000 stays in effect for later loads elsewhere. It
            // is set before showInterAd is called.
            AdsHelper.timeShowCount = 10000;
            AdsHelper.showInterAd(activity, true, new ActionHandler(13, this));
        }
    }
}
