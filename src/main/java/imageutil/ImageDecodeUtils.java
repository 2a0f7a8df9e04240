package imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * Decodes a QR code from an image file: load it scaled down, take its luminance, run ZXing.
 */
public final class ImageDecodeUtils {

    /**
     * Loads the file sampled so that its long side is at most 1024 px. Null when it cannot be read.
     */
    public static Bitmap loadBitmap(final String path) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) {
                return null;
            }
            int sampleSize = 1;
            while (longSide / sampleSize > 1024) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * One luminance byte per pixel, row by row: w*h bytes.
     */
    public static byte[] toBytes(final int w, final int h, final Bitmap bitmap) {
        final int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        final byte[] luminance = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            final int pixel = pixels[i];
            final int r = (pixel >> 16) & 0xff;
            final int g = (pixel >> 8) & 0xff;
            final int b = pixel & 0xff;
            // green counts twice, as in ZXing's RGBLuminanceSource
            luminance[i] = (byte) ((r + 2 * g + b) / 4);
        }
        return luminance;
    }

    /**
     * Decodes a QR code from w*h luminance bytes. Null when none is found.
     */
    public static Result decode(final byte[] data, final int w, final int h) {
        final Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        final BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false)));
        try {
            return new MultiFormatReader().decode(bitmap, hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
