/*
 * Runs one job per instance, picked by kind, so a single Runnable type can be posted to handlers
 * and executors for task chaining, splash ad flow, scan result delivery and camera preview
 * requests. Kinds 0 and 1 and the default branch settle task objects. Kinds 2, 4 and 5 hand a scan
 * result to another screen or back to the caller. Kind 3 asks the camera for one preview frame,
 * and kinds 6, 7 and 8 drive the splash ad wait, close a loading dialog or finish an ad callback.
 * What subject and payload must hold depends on kind, and a mismatched pair fails on the casts in
 * run.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

import app.ads.AdCallback;
import app.ads.AdsHelper;
import app.ads.AdsManager;
import app.dispatch.ActionHandler;
import app.lifecycle.MultiCallback;
import splash.SplashPrefs;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.MainResultScan;
import com.pelretro.qrcode.barcode.QrCodeActivity;
import com.pelretro.qrcode.barcode.SplashActivity;

import app.scheduling.Scheduler;

import logging.Logger;

import app.async.TaskSource;

import app.asyncutil.TaskUtils;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import app.scanner.AdEvent;
import app.scanner.AdHost;
import app.scanner.ScanFrame;

import app.camera.CameraHolder;
import app.camera.CameraOwner;
import app.camera.PreviewCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runs one of several small jobs, chosen by {@code kind}, on {@code subject} and {@code payload}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 8 falls to the default branch.
     */
    public final int kind;
    public final Object subject;
    public final Object payload;

    /**
     * The first object becomes payload and the second becomes subject, which is the reverse of the
     * other constructor, so callers must pass them in the order their kind expects.
     */
    public DispatchRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.payload = object;
        this.subject = object2;
    }

    public DispatchRunnable(Object object, int n, Object object2) {
        this.kind = n;
        this.subject = object;
        this.payload = object2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // For the default branch, subject must be an Exception and payload a TaskSource;
                // the exception goes through Logger.describe before it is set on the unwrapped
                // source.
                TaskUtils.unwrap((TaskSource) this.payload).trySetException(Logger.describe((Exception) this.subject));
                return;
            }
            case 8: {
                AdCallback callback = (AdCallback) this.payload;
                // A null callback is allowed and makes this kind a no-op.
                if (callback == null) return;
                callback.onFinished();
                return;
            }
            case 7: {
                AdsManager manager = (AdsManager) this.subject;
                Activity activity = (Activity) this.payload;
                // The dialog is dismissed only when it exists, is showing and its activity is not
                // destroyed; otherwise nothing happens.
                Dialog dialog = manager.loadingDialog;
                if (dialog == null) return;
                if (!dialog.isShowing()) return;
                if (activity.isDestroyed()) return;
                manager.loadingDialog.dismiss();
                return;
            }
            case 6: {
                // The counter is static and shared, so each run of this runnable adds one second
                // to the same total.
                ++AdsHelper.elapsedSeconds;
                SplashActivity activity = (SplashActivity) this.subject;
                SplashActivity.updateProgress(activity, activity.activityRef);
                int checkCount = AdsHelper.elapsedSeconds;
                SplashActivity activityRef = activity.activityRef;
                Logger.info("AdsV3 Splash Checking time: " + checkCount + " ?= " + SplashPrefs.getTimeWaitLoadAdsSplash(activityRef));
                // When time is up, the ad with the higher or equal index wins: open 3 and splash 1
                // takes the open path, while open 0 and splash 2 shows the interstitial. Polling
                // then stops.
                if (AdsHelper.elapsedSeconds >= SplashPrefs.getTimeWaitLoadAdsSplash(activityRef)) {
                    Logger.info("AdsV3 Splash => not fill any ads -> goto homepage ");
                    if (AdsHelper.openAdIndex >= AdsHelper.splashAdIndex) {
                        Logger.info("AdsV3 Splash => Ads Loaded -> Show Ads Open");
                        SplashActivity.loadAdsOrMain(activity);
                    } else {
                        Logger.info("AdsV3 Splash => Ads Loaded -> Show Ads Inter");
                        AdsHelper.showInterAd(activityRef, true, new MultiCallback(18, this));
                    }
                    ((Handler) this.payload).removeCallbacks(this);
                    return;
                }
                Logger.info("AdsV3 Splash => still On time wait load ads ");
                // A value of -1 in either index keeps the poll going; with a wait time of 5, this
                // branch can repeat until the counter reaches 5.
                if (AdsHelper.openAdIndex == -1 || AdsHelper.splashAdIndex == -1) {
                    // Neither ad has reported yet: check again in a second.
                    Logger.info("AdsV3 Splash => Loading... open: " + AdsHelper.openAdIndex + " and inter: " + AdsHelper.splashAdIndex);
                    ((Handler) this.payload).postDelayed(this, 1000L);
                    return;
                }
                Logger.info("AdsV3 Splash => Ads Loaded -> Show Ads ");
                Logger.info("AdsV3 Splash => Ads Loaded ->  open: " + AdsHelper.openAdIndex + " and inter: " + AdsHelper.splashAdIndex);
                int openResult = AdsHelper.openAdIndex;
                // When both indices are -2, the main screen opens and no ad is shown.
                if (openResult == -2 && AdsHelper.splashAdIndex == -2) {
                    Logger.info("AdsV3 Splash => Ads FailToLoad -> GOTO homepage");
                    activity.loadMain();
                    ((Handler) this.payload).removeCallbacks(this);
                    return;
                }
                // Otherwise the same higher-or-equal rule as the timeout branch decides, and
                // removeCallbacks drops any pending repost of this runnable.
                if (openResult >= AdsHelper.splashAdIndex) {
                    Logger.info("AdsV3 Splash => Ads Loaded -> Show Ads Open");
                    SplashActivity.loadAdsOrMain(activity);
                } else {
                    Logger.info("AdsV3 Splash => Ads Loaded -> Show Ads Inter");
                    AdsHelper.showInterAd(activityRef, true, new ActionHandler(16, this));
                }
                ((Handler) this.payload).removeCallbacks(this);
                return;
            }
            case 5: {
                QrCodeActivity activity = (QrCodeActivity) this.subject;
                // Opens the result screen with the scanned text from payload and savemode set to
                // the string 1, then finishes the scanner so it is not left on the back stack.
                Intent intent = new Intent(activity.getApplication(), MainResultScan.class);
                intent.putExtra("got_qr_scan_relult", (String) this.payload);
                intent.putExtra("savemode", "1");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 4: {
                // This is the same hand-off as kind 5, but it starts from the home screen.
                MainHomeActivity activity = (MainHomeActivity) this.subject;
                Intent intent = new Intent(activity.getApplication(), MainResultScan.class);
                intent.putExtra("got_qr_scan_relult", (String) this.payload);
                intent.putExtra("savemode", "1");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 3: {
                CameraHolder holder = ((CameraOwner) this.subject).holder;
                MultiCallback callback = (MultiCallback) this.payload;
                Camera camera = holder.camera;
                // Nothing is requested unless a camera is open and previewing.
                if (camera == null) return;
                if (!holder.previewing) return;
                PreviewCallback previewCallback = holder.previewCallback;
                // The shared preview callback is pointed at this request's callback before it is
                // registered, so the next single frame goes to it; a later kind-3 run replaces
                // that target.
                previewCallback.callback = callback;
                camera.setOneShotPreviewCallback(previewCallback);
                return;
            }
            case 2: {
                AdHost host = (AdHost) ((ActionHandler) this.subject).target;
                AdEvent event = (AdEvent) this.payload;
                // When saveImage is set, a cropped and rotated JPEG of the frame is written to the
                // cache directory and its path is added to the result intent.
                boolean saveImage = host.saveImage;
                int segmentIndex = 0;
                Activity activity = host.activity;
                String imagePath;
                if (saveImage) {
                    ScanFrame frame = event.frame;
                    Rect cropRect = frame.cropRect;
                    // For rotation 90, a crop with left 10, top 20, right 110 and bottom 220
                    // becomes left 20, top 10, right 220 and bottom 110; rotations of 0 and 180
                    // keep the crop unchanged.
                    int rotation = frame.rotation;
                    // A sideways frame has its crop rectangle transposed.
                    Rect rect = rotation % 180 != 0
                            ? new Rect(cropRect.top, cropRect.left, cropRect.bottom, cropRect.right)
                            : cropRect;
                    YuvImage image = new YuvImage(frame.data, frame.format, frame.width, frame.height, null);
                    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                    // The crop is JPEG-encoded at quality 90 and then decoded at half size per
                    // side, so a 400 by 300 crop gives a 200 by 150 bitmap.
                    image.compressToJpeg(rect, 90, jpegStream);
                    byte[] jpegBytes = jpegStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    // A rotation of 0 keeps the decoded bitmap as it is; any other value builds a
                    // rotated copy.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = file.getAbsolutePath();
                    }
                    catch (IOException iOException) {
                        Log.w("i", "Unable to create temporary file and store bitmap! " + iOException);
                        // A failed write only drops the image path; the scan result is still
                        // returned.
                        imagePath = null;
                    }
                } else {
                    imagePath = null;
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", event.result.getText());
                Result result = event.result;
                intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
                byte[] rawBytes = result.getRawBytes();
                // Raw bytes are added only when they are present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    // Each byte segment gets its own extra, numbered from 0, so two segments
                    // become SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        for (byte[] segment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                            ++segmentIndex;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // The result is set before finish so the caller receives this intent.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 1: {
                // The callable runs and its value settles the payload task. Any Exception is
                // stored as it is, while any other Throwable, such as an Error, is wrapped in a
                // RuntimeException so setException always receives an Exception.
                try {
                    ((Task) this.payload).setResult(((Callable) this.subject).call());
                }
                catch (Exception exception) {
                    ((Task) this.payload).setException(exception);
                }
                catch (Throwable throwable) {
                    ((Task) this.payload).setException(new RuntimeException(throwable));
                }
                return;
            }
            // Kind 0 has no body here and continues past the switch; every other case returns, so
            // only kind 0 reaches the code below.
            case 0:
        }
        // Kind 0: apply the continuation to the finished task's result and chain the returned task.
        TaskCompletionSource source = (TaskCompletionSource) this.subject;
        Task task;
        try {
            // The payload task's result is fed to the continuation, and a failure in either call
            // is settled on source instead of being thrown.
            task = (Task) ((Continuation) source.continuation).apply(((Task) this.payload).getResult());
        }
        catch (ExecutionException executionException) {
            // The cause is unwrapped only when it is an Exception; an Error or a null cause leaves
            // the ExecutionException itself as the failure.
            if (!(executionException.getCause() instanceof Exception)) {
                source.setException(executionException);
                return;
            }
            source.setException((Exception) executionException.getCause());
            return;
        }
        catch (CancellationException cancellationException) {
            // Cancellation is passed on as cancellation, not as an error.
            source.setCancelled();
            return;
        }
        catch (Exception exception) {
            source.setException(exception);
            return;
        }
        // A null returned task is settled on source as a NullPointerException.
        if (task == null) {
            source.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // The returned task is linked to source through the shared scheduler, and a new
        // TaskCompletionSource wrapping source is queued on it before flush is called.
        Scheduler scheduler = TaskExecutors.scheduler;
        task.attach(scheduler, source);
        task.register(scheduler, source);
        TaskCompletionSource chained = new TaskCompletionSource(scheduler, (TaskListener) source);
        task.queue.enqueue(chained);
        task.flush();
    }
}
