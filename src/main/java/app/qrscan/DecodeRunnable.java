/*
 * Decodes a QR code from a still image on whichever thread runs it, then delivers the text or an
 * error to a callback. Pixels may be set on the public fields before run; otherwise an image is
 * loaded from path and converted with ImageDecodeUtils. Success posts a DispatchRunnable to the
 * callback's activity on the UI thread, while failures go straight to the callback's error method
 * on the running thread. Kind 0 expects a DecodeErrorHandler and dispatches with 5; any other kind
 * expects a GalleryResultHandler and dispatches with 4.
 */
package app.qrscan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.tasks.DispatchRunnable;
import app.ui.listener.DecodeErrorHandler;
import app.ui.listener.GalleryResultHandler;
import com.google.zxing.Result;
import imageutil.ImageDecodeUtils;

public final class DecodeRunnable implements Runnable {
    public byte[] pixels;
    public int width;
    public int height;
    /**
     * Cast in run to DecodeErrorHandler for kind 0 or to GalleryResultHandler otherwise. A
     * callback of the other type fails with ClassCastException, while null makes run report
     * nothing.
     */
    public final Object callback;
    public final String path;
    public final int kind;

    public DecodeRunnable(final int kind, final Object callback, final String path) {
        this.kind = kind;
        this.path = path;
        this.callback = callback;
    }

    public void run() {
        switch(kind) {
            case 0: {
                // Pixels the caller set beforehand win; path is used to load an image only when no
                // pixels are set.
                if(this.pixels == null && !TextUtils.isEmpty(path)) {
                    final Bitmap image = ImageDecodeUtils.loadBitmap(path);
                    this.pixels = ImageDecodeUtils.toBytes(image.getWidth(), image.getHeight(), image);
                    this.width = image.getWidth();
                    this.height = image.getHeight();
                }
                // Stops with "No image data" on an empty pixel array or a zero width or height.
                // This also covers an empty path when no pixels were preset.
                if(this.pixels == null || this.pixels.length == 0 || this.width == 0 || this.height == 0) {
                    DecodeErrorHandler errorHandler = (DecodeErrorHandler)callback;
                    if(errorHandler != null)
                        errorHandler.reportDecodeError("No image data");
                    return;
                }
                final Result result = ImageDecodeUtils.decode(this.pixels, this.width, this.height);
                final DecodeErrorHandler handler = (DecodeErrorHandler)callback;
                if(handler != null) {
                    // Only the success path is moved onto the UI thread. Both error reports are
                    // called directly on the thread running this task.
                    if(result != null) {
                        final String decodedText = result.getText();
                        Log.e("QRScannerQRCodeActivity", "Decoded the image successfully :" + decodedText);
                        final Activity activity = handler.activity;
                        activity.runOnUiThread(new DispatchRunnable(activity, 5, decodedText));
                    }
                    else {
                        handler.reportDecodeError("Decode image failed.");
                    }
                }
                break;
            }
            default: {
                // Same flow as kind 0, reporting through GalleryResultHandler.showDecodeError and
                // dispatching with 4.
                if(this.pixels == null && !TextUtils.isEmpty(path)) {
                    final Bitmap image = ImageDecodeUtils.loadBitmap(path);
                    this.pixels = ImageDecodeUtils.toBytes(image.getWidth(), image.getHeight(), image);
                    this.width = image.getWidth();
                    this.height = image.getHeight();
                }
                if(this.pixels == null || this.pixels.length == 0 || this.width == 0 || this.height == 0) {
                    GalleryResultHandler resultHandler = (GalleryResultHandler)callback;
                    if(resultHandler != null)
                        resultHandler.showDecodeError("No image data");
                    return;
                }
                final Result result = ImageDecodeUtils.decode(this.pixels, this.width, this.height);
                final GalleryResultHandler handler = (GalleryResultHandler)callback;
                if(handler != null) {
                    if(result != null) {
                        final String decodedText = result.getText();
                        Log.e("QRScannerQRCodeActivity", "Decoded the image successfully :" + decodedText);
                        final Activity activity = handler.activity;
                        activity.runOnUiThread(new DispatchRunnable(activity, 4, decodedText));
                    }
                    else {
                        handler.showDecodeError("Decode image failed.");
                    }
                }
                break;
            }
        }
    }
}
