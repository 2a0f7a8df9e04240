/*
 * Turns an image picked from the gallery into a file path and queues it on the home screen's
 * executor for decoding. The picked URI's first column is cut down to an id. That id is looked up
 * in the external MediaStore images table to get its DATA path. The path then goes into
 * DecodeRunnable(1, ...) together with the activity's decodeCallback. showDecodeError is the
 * failure path: it logs, returns the message as error_decoding_image with RESULT_CANCELED, and
 * finishes the activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelretro.qrcode.barcode.MainHomeActivity;

import app.qrscan.DecodeRunnable;

import java.util.concurrent.Executor;

public final class GalleryResultHandler implements ActivityResultCallback {
    public final MainHomeActivity activity;

    public GalleryResultHandler(MainHomeActivity mainHomeActivity) {
        this.activity = mainHomeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // A cancelled pick gives a result with no data Intent, so nothing is decoded.
        if (activityResult != null) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri selectedImage = intent.getData();
                Cursor cursor = activity.getContentResolver().query(selectedImage, null, null, null, null);
                cursor.moveToFirst();
                String documentId = cursor.getString(0);
                // Example: a first-column value of image:42 gives the id 42. A value with no colon
                // is kept whole, because lastIndexOf returns -1 and substring(0) is used.
                documentId = documentId.substring(documentId.lastIndexOf(":") + 1);
                cursor.close();

                cursor = activity.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null, MediaStore.Images.Media._ID + " = ? ", new String[]{documentId}, null);

                // An id that MediaStore does not hold gives no row and no path.
                String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
                cursor.close();
                if (path != null && !TextUtils.isEmpty(path)) {
                    Executor executor = activity.executor;
                    // With no executor set, the path is dropped and no decode runs.
                    if (executor != null) {
                        executor.execute(new DecodeRunnable(1, activity.decodeCallback, path));
                        return;
                    }
                }
            }
        }
    }

    public final void showDecodeError(String path) {
        Log.e("QRScannerQRCodeActivity", "Something went wrong decoding the image :".concat(path));
        Intent intent = new Intent();
        intent.putExtra("error_decoding_image", path);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
