/*
 * Static methods write start-up and event lines to Logger. Two methods build an AlertDialog with
 * one close button wired to a DismissListener: kind 1 for the read-failed notice and kind 0 for
 * the camera-permission notice.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.qrscan.DismissListener;

import com.pelretro.qrcode.barcode.R;

import logging.Logger;

/**
 * The app's helper for start-up and event logging, and the two notice dialogs of the scanner
 * screens.
 */
public final class AppHelper {

    public AppHelper() {
    }

    public static void logInit(Context context) {
        Logger.log("init: " + context.getPackageName());
    }

    public static void logEvent(Context context, String event) {
        // The context goes unused here; only the event text reaches the log.
        Logger.log("event: " + event);
    }

    /**
     * Unlike the other methods this is an instance method, so callers need an AppHelper object to
     * show it.
     */
    public final void showReadFailedDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.qr_code_notification)
                .setMessage(R.string.qr_code_could_not_read_qr_code_from_picture)
                .setPositiveButton(R.string.qc_code_close, new DismissListener(1))
                .show();
    }

    public static void showCameraPermissionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.qr_code_notification)
                .setMessage(R.string.qr_code_camera_permission)
                .setPositiveButton(R.string.qc_code_close, new DismissListener(0))
                .show();
    }
}
