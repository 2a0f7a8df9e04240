/*
 * Runs on a decoder thread's looper and turns camera preview frames into QR code results. A decode
 * message carries the frame bytes with its width and height. decode copies the luminance plane,
 * rotated a quarter turn clockwise, into a reused buffer, runs the ZXing reader limited to QR
 * codes, and posts decode_succeeded with the Result or decode_failed to the owning activity's
 * captureHandler. A quit message stops the looper. Mode 0 serves a QrCodeActivity and mode 1 a
 * MainHomeActivity; the two paths differ only in which activity's handler gets the reply.
 */
package app.qrscan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;
import com.pelretro.qrcode.barcode.R;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ReaderException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;

public final class DecodeHandler extends Handler {
    /**
     * Fixed by the constructor: 0 for a QrCodeActivity, 1 for a MainHomeActivity. The casts of
     * activity in decode rely on this pairing.
     */
    public final int mode;
    public final Activity activity;
    public final Hashtable hints;
    public final MultiFormatReader decoder;
    /**
     * Grown by decode when a frame needs more room than it has, and otherwise reused for the next
     * frame.
     */
    public byte[] luminance;

    /**
     * The no-argument super() binds this handler to the looper of the constructing thread, so that
     * thread must have called Looper.prepare first, as DecoderThread does.
     */
    public DecodeHandler(final MainHomeActivity activity) {
        super();
        this.mode = 1;
        this.activity = activity;
        this.decoder = new MultiFormatReader();
        this.hints = new Hashtable();

        // The hints are filled once here and passed with every decode call: UTF-8 for the decoded
        // text, TRY_HARDER for a slower but more thorough search, and QR_CODE as the only format
        // tried.
        this.hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    }

    public DecodeHandler(final QrCodeActivity activity) {
        super();
        this.mode = 0;
        this.activity = activity;
        this.decoder = new MultiFormatReader();
        this.hints = new Hashtable();

        this.hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    }

    /**
     * Decodes one frame of the given size. Only the first width*height bytes of yuv are read.
     */
    public void decode(final byte[] yuv, int width, int height) {
        Result result;
        switch (this.mode) {
            case 0: {
                byte[] luminance = this.luminance;
                // The buffer is reused across frames and replaced only when it is smaller than
                // width*height.
                if (luminance == null) {
                    this.luminance = new byte[width * height];
                } else if (luminance.length < width * height) {
                    this.luminance = new byte[width * height];
                }
                // Zeroing clears bytes left from an earlier, larger frame and leaves every
                // position a short frame never reaches at zero luminance.
                Arrays.fill(this.luminance, (byte) 0);

                // Rotate the frame by 90 degrees clockwise; a short frame stops each row early.
                for (int h = 0; h < height; h++) {
                    for (int w = 0; w < width; w++) {
                        // The break leaves only the current row, but each later row fails this
                        // test at its first pixel, so copying stops at the end of yuv. With
                        // width=4 and a 10-byte yuv, row 2 copies pixels 8 and 9 and then stops.
                        if (width * h + w >= yuv.length) {
                            break;
                        } else {
                            // The pixel at row h, column w moves to row w, column height-1-h of a
                            // height-wide image. With width=4 and height=3, pixel (0,0) lands at
                            // index 2, the top-right corner.
                            this.luminance[w * height + height - h - 1] = yuv[width * h + w];
                        }
                    }
                }

                result = null;
                try {
                    // The rotated buffer is height wide and width tall, so the two sizes are passed
                    // swapped.
                    result = decoder.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(this.luminance, height, width, 0, 0, height, width, false))), hints);
                } catch (ReaderException e) {
                    // no code found in this frame
                }

                // Each decode call that gets this far posts one message to the activity's
                // captureHandler. On success the Result travels as the message obj; a failure
                // sends a bare decode_failed.
                if (result != null) {
                    Message.obtain(((QrCodeActivity) activity).captureHandler, R.id.decode_succeeded, result).sendToTarget();
                } else {
                    Message.obtain(((QrCodeActivity) activity).captureHandler, R.id.decode_failed).sendToTarget();
                }
                break;
            }
            default: {
                // Same steps as mode 0, but the reply goes to MainHomeActivity's captureHandler.
                byte[] luminance = this.luminance;
                if (luminance == null) {
                    this.luminance = new byte[width * height];
                } else if (luminance.length < width * height) {
                    this.luminance = new byte[width * height];
                }
                Arrays.fill(this.luminance, (byte) 0);

                // Rotate the frame by 90 degrees clockwise; a short frame stops each row early.
                for (int h = 0; h < height; h++) {
                    for (int w = 0; w < width; w++) {
                        if (width * h + w >= yuv.length) {
                            break;
                        } else {
                            this.luminance[w * height + height - h - 1] = yuv[width * h + w];
                        }
                    }
                }
                result = null;
                try {
                    result = decoder.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(this.luminance, height, width, 0, 0, height, width, false))), hints);
                } catch (ReaderException e) {
                    // no code found in this frame
                }

                if (result != null) {
                    Message.obtain(((MainHomeActivity) activity).captureHandler, R.id.decode_succeeded, result).sendToTarget();
                } else {
                    Message.obtain(((MainHomeActivity) activity).captureHandler, R.id.decode_failed).sendToTarget();
                }
            }
        }
    }

    @Override
    public void handleMessage(final Message message) {
        switch (this.mode) {
            case 0: {
                // For decode, obj holds the frame bytes, arg1 the width and arg2 the height. Any
                // other message kind besides quit is ignored.
                final int what = message.what;
                if (what == R.id.decode) {
                    this.decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (what == R.id.quit) {
                    // Quitting this thread's looper makes Looper.loop in DecoderThread.run return,
                    // which ends that thread. Frames still queued are dropped without being
                    // decoded.
                    final Looper myLooper = Looper.myLooper();
                    if (myLooper != null) {
                        myLooper.quit();
                    }
                }
                break;
            }
            default:{
                final int what = message.what;
                if (what == R.id.decode) {
                    this.decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (what == R.id.quit) {
                    final Looper myLooper = Looper.myLooper();
                    if (myLooper != null) {
                        myLooper.quit();
                    }
                }
            }
        }
    }
}
