/*
 * Callback for the QR code screen. onDone resumes the screen's captureHandler when one is set.
 * reportDecodeError logs the message, hands it back to the caller in the error_decoding_image
 * extra with RESULT_CANCELED, and closes the screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pelretro.qrcode.barcode.QrCodeActivity;

import app.qrscan.ResultCallback;
import app.qrscan.AdManager;

public final class DecodeErrorHandler implements ResultCallback {
    public final QrCodeActivity activity;

    public DecodeErrorHandler(QrCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public final void onDone() {
        AdManager captureHandler = activity.captureHandler;
        if (captureHandler != null) {
            captureHandler.resume();
        }
    }

    public final void reportDecodeError(String error) {
        Log.e("QRScannerQRCodeActivity", "Something went wrong decoding the image :".concat(error));
        Intent resultIntent = new Intent();
        resultIntent.putExtra("error_decoding_image", error);
        // setResult has to run before finish so that the cancelled result and its extra reach the
        // caller.
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }
}
