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

/**
 * Decodes camera frames on the decoder thread's looper and answers the owning activity's
 * captureHandler. Mode 0 belongs to QrCodeActivity, mode 1 to MainHomeActivity, and the mode picks
 * the cast.
 */
public final class DecodeHandler extends Handler {
    public final int mode;
    public final Activity activity;
    public final Hashtable hints;
    public final MultiFormatReader decoder;
    public byte[] luminance;

    /**
     * Both constructors set the same hints: UTF-8 text, try harder, QR codes only.
     */
    public DecodeHandler(final MainHomeActivity activity) {
        super();
        this.mode = 1;
        this.activity = activity;
        this.decoder = new MultiFormatReader();
        this.hints = new Hashtable();

        final Hashtable hints = this.hints;
        final DecodeHintType charsetKey = DecodeHintType.CHARACTER_SET;
        final String charset = "utf-8";
        hints.put(charsetKey, charset);
        this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    }

    public DecodeHandler(final QrCodeActivity activity) {
        super();
        this.mode = 0;
        this.activity = activity;
        this.decoder = new MultiFormatReader();
        this.hints = new Hashtable();

        final Hashtable hints = this.hints;
        final DecodeHintType charsetKey = DecodeHintType.CHARACTER_SET;
        final String charset = "utf-8";
        hints.put(charsetKey, charset);
        this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    }

    /**
     * i is the frame width and j its height. Only the first i*j bytes of yuv are read.
     */
    public void decode(final byte[] yuv, int i, int j) {
        final Activity activity = this.activity;
        final MultiFormatReader reader = this.decoder;
        final Hashtable hints = this.hints;
        Result result;
        switch (this.mode) {
            case 0: {
                byte[] luminance = this.luminance;
                // The buffer is reused across frames and replaced only when it is smaller than
                // i*j.
                if (luminance == null) {
                    this.luminance = new byte[i * j];
                } else if (luminance.length < i * j) {
                    this.luminance = new byte[i * j];
                }
                // The whole buffer is cleared, so a short frame or a larger earlier frame leaves
                // no stale bytes.
                Arrays.fill(this.luminance, (byte) 0);

                // Rotate the frame by 90 degrees clockwise; a short frame stops each row early.
                for (int h = 0; h < j; h++) {
                    for (int w = 0; w < i; w++) {
                        if (i * h + w >= yuv.length) {
                            break;
                        } else {
                            // The pixel at row h, column w moves to row w, column j-1-h of a
                            // j-wide image. With i=4 and j=3, pixel (0,0) lands at index 2, the
                            // top-right corner.
                            this.luminance[w * j + j - h - 1] = yuv[i * h + w];
                        }
                    }
                }

                result = null;
                try {
                    // The rotated buffer is j wide and i tall, so the two sizes are passed
                    // swapped.
                    result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(this.luminance, j, i, 0, 0, j, i, false))), hints);
                } catch (ReaderException e) {
                    // no code found in this frame
                }

                // Every decode request gets exactly one reply: succeeded with the result, or
                // failed.
                if (result != null) {
                    Message.obtain(((QrCodeActivity) activity).captureHandler, R.id.decode_succeeded, result).sendToTarget();
                } else {
                    Message.obtain(((QrCodeActivity) activity).captureHandler, R.id.decode_failed).sendToTarget();
                }
                break;
            }
            default: {
                byte[] luminance = this.luminance;
                if (luminance == null) {
                    this.luminance = new byte[i * j];
                } else if (luminance.length < i * j) {
                    this.luminance = new byte[i * j];
                }
                Arrays.fill(this.luminance, (byte) 0);

                // Rotate the frame by 90 degrees clockwise; a short frame stops each row early.
                for (int h = 0; h < j; h++) {
                    for (int w = 0; w < i; w++) {
                        if (i * h + w >= yuv.length) {
                            break;
                        } else {
                            this.luminance[w * j + j - h - 1] = yuv[i * h + w];
                        }
                    }
                }
                result = null;
                try {
                    result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(this.luminance, j, i, 0, 0, j, i, false))), hints);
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

    /**
     * A decode message carries the frame in obj, the width in arg1 and the height in arg2. Quit
     * stops this thread's looper, which ends DecoderThread.run. Other message codes are ignored.
     */
    @Override
    public void handleMessage(final Message message) {
        switch (this.mode) {
            case 0: {
                final int what = message.what;
                final int decode = R.id.decode;
                if (what == decode) {
                    this.decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (what == R.id.quit) {
                    final Looper myLooper = Looper.myLooper();
                    if (myLooper != null) {
                        myLooper.quit();
                    }
                }
                break;
            }
            default:{
                final int what = message.what;
                final int decode = R.id.decode;
                if (what == decode) {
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
