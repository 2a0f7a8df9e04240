/*
 * Handler that shows a scan result on one of two screens, chosen by the constructor. Mode 0 holds
 * the home screen with an AdsHelper, and mode 1 holds the QR code screen with an AppHelper.
 * handleMessage treats what 1 carrying a Result as success and shows its text in an alert dialog
 * through showResultDialog. what 2, or what 1 without a Result, goes to the helper's
 * showReadFailedDialog. The screen is held through a WeakReference, so a pending message does not
 * keep a destroyed activity alive.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.ui.AppHelper;

import app.network.converter.AdsHelper;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;
import com.pelretro.qrcode.barcode.R;

import java.lang.ref.WeakReference;

import dialog.DialogButtonListener;
import com.google.zxing.Result;

public final class ResultHandler extends Handler {
    /**
     * 0 for MainHomeActivity and 1 for QrCodeActivity. Only the constructors set it, and it
     * decides how both activityRef and helper are cast, so the three must stay paired.
     */
    public final int mode;
    public final WeakReference activityRef;
    /**
     * Typed as Object because the two modes store different helper classes; handleMessage casts it
     * by mode.
     */
    public final Object helper;

    public ResultHandler(MainHomeActivity mainHomeActivity) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on a thread that has one, usually the UI thread.
        super();
        mode = 0;
        helper = new AdsHelper(null);
        activityRef = new WeakReference(mainHomeActivity);
    }

    public ResultHandler(QrCodeActivity qrCodeActivity) {
        super();
        mode = 1;
        helper = new AppHelper();
        activityRef = new WeakReference(qrCodeActivity);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object screen = activityRef.get();
        // A result that arrives after the screen has gone has nowhere to show.
        if (screen == null || ((Activity) screen).isFinishing()) return;

        switch (mode) {
            case 0: {
                MainHomeActivity activity = (MainHomeActivity) screen;
                AdsHelper adsHelper = (AdsHelper) helper;

                // what 1 carries a Result in obj, and a null obj is reported like a
                // failure. what 2 is a failure. Other codes only reach super.
                switch (msg.what) {
                    case 1: {
                        Result wrapper = (Result) msg.obj;
                        if (wrapper != null) {
                            showResultDialog(wrapper.getText());
                        } else {
                            adsHelper.showReadFailedDialog(activity);
                        }
                        break;
                    }
                    case 2: {
                        adsHelper.showReadFailedDialog(activity);
                        break;
                    }
                }
                super.handleMessage(msg);
                return;
            }

            case 1: {
                QrCodeActivity activity = (QrCodeActivity) screen;
                AppHelper appHelper = (AppHelper) helper;

                switch (msg.what) {
                    case 1: {
                        Result wrapper = (Result) msg.obj;
                        if (wrapper != null) {
                            showResultDialog(wrapper.getText());
                        } else {
                            appHelper.showReadFailedDialog(activity);
                        }
                        break;
                    }
                    case 2: {
                        appHelper.showReadFailedDialog(activity);
                        break;
                    }
                }
                super.handleMessage(msg);
                return;
            }

            default:
                return;
        }
    }

    /**
     * Logs the text, then shows a dialog with the text and one confirm button. The button's
     * listener is DialogButtonListener kind 4 for the home screen or kind 5 for the QR screen, and
     * it holds this handler.
     */
    public final void showResultDialog(String text) {
        switch (mode) {
            case 0: {
                Log.e("Ketqua:", text);

                // On the handleMessage path, the screen was already checked as live and not
                // finishing just before this call.
                MainHomeActivity activity = (MainHomeActivity) activityRef.get();

                // Kind 4 is used only for the home-screen mode; the QR mode below uses kind 5.
                DialogButtonListener buttonListener =
                        new DialogButtonListener(4, this);

                new AlertDialog.Builder(activity)
                        .setTitle(R.string.qr_code_notification)
                        .setMessage(text)
                        .setPositiveButton(R.string.qr_code_positive_button_confirm, buttonListener)
                        .show();
                return;
            }

            case 1: {
                Log.e("Ketqua:", text);

                QrCodeActivity activity = (QrCodeActivity) activityRef.get();

                DialogButtonListener buttonListener =
                        new DialogButtonListener(5, this);

                new AlertDialog.Builder(activity)
                        .setTitle(R.string.qr_code_notification)
                        .setMessage(text)
                        .setPositiveButton(R.string.qr_code_positive_button_confirm, buttonListener)
                        .show();
                return;
            }

            default:
                return;
        }
    }
}
