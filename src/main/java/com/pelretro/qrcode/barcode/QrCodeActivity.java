/*
 * Runs a camera QR scanner and a gallery-image decoder on one screen. onCreate wires the views,
 * creates the shared CameraManager singleton if it is missing, and sets up an idle timer and a
 * single-thread decode executor. onResume checks for a camera and camera permission, then either
 * opens the camera at once or waits for surfaceCreated, with hasSurface tracking which applies.
 * openCamera creates the AdManager capture handler, and handleDecode takes a decoded Result,
 * beeps, and passes it to resultHandler. onPause tears down in a set order: stop the preview,
 * detach the callbacks, quit and join the decoder thread, drop queued decode messages, then
 * release the camera. The photo button checks permissions and starts a picker, and
 * onActivityResult turns the pick into a file path for a DecodeRunnable.
 */
package com.pelretro.qrcode.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AppHelper;

import androidx.core.app.ActivityCompat;

import com.google.zxing.Result;

import com.pelretro.qrcode.barcode.view.QrCodeFinderView;

import app.ui.listener.DecodeErrorHandler;
import app.ui.listener.LoopCompletionListener;
import app.ui.listener.ResultHandler;

import camera.AutoFocusCallback;
import camera.CameraManager;
import camera.PreviewCallback;

import app.qrscan.AdManager;
import app.qrscan.DecodeRunnable;
import app.qrscan.DecoderThread;
import app.qrscan.TimeoutScheduler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists, and OnClickListener
 * for the flash and photo buttons.
 */
public class QrCodeActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Passed as the first DecodeRunnable argument for every gallery decode.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Given to each gallery DecodeRunnable, together with this activity.
     */
    public final DecodeErrorHandler decodeCallback = new DecodeErrorHandler(this);
    public final LoopCompletionListener beepCompletionListener =
            new LoopCompletionListener(1);
    public final AppHelper permissionHelper = new AppHelper();
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback, and surfaceCreated uses it to avoid a second
     * open.
     */
    public boolean hasSurface;
    /**
     * Created in onCreate, rescheduled by each handleDecode, and cancelled with its executor shut
     * down in onDestroy.
     */
    public TimeoutScheduler idleTimer;
    /**
     * Recomputed on each onResume and true only in normal ringer mode.
     */
    public boolean playBeep;
    /**
     * Built at most once while non-null. It is reset to null when loading fails, so a later resume
     * retries. Released in onDestroy.
     */
    public MediaPlayer beepPlayer;
    public QrCodeFinderView finderView;
    public ImageView flashLightView;
    public View flashLightLayout;
    public TextView flashLightLabel;
    /**
     * True means the torch is off. It starts true, onClick flips it, and turnOffFlashLight resets
     * it.
     */
    public boolean flashOff = true;
    /**
     * Non-null while a camera session is running. onPause stops it and sets it to null, and
     * openCamera creates a new one.
     */
    public AdManager captureHandler;
    public ResultHandler resultHandler;
    public SurfaceView previewView;
    /**
     * A single thread, so picked images decode one at a time in the order they were picked.
     */
    public ExecutorService decodeExecutor;
    /**
     * Set only at the end of an onResume that passed the permission check.
     */
    public boolean cameraStarted;
    /**
     * Holds the outcome of the last onResume's camera-feature and permission check.
     */
    public boolean cameraPermitted;

    /**
     * Opens the shared camera driver on this surface. An IOException shows a toast and finishes
     * the activity. A RuntimeException goes to AppHelper.showCameraPermissionDialog and leaves the
     * views unchanged. Only on success are the finder, preview and flash controls shown and the
     * background hidden.
     */
    public final void openCamera(SurfaceHolder holder) {
        try {
            CameraManager.instance.openDriver(holder);
        } catch (IOException ioe) {
            Toast.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            AppHelper.showCameraPermissionDialog(this);

            return;
        }

        finderView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        flashLightLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);

        // A second open without an onPause between keeps the existing handler. After a pause the
        // field is null, so a new handler is built.
        if (captureHandler == null) {
            captureHandler = new AdManager(this);
        }
    }

    /**
     * Puts the toggle in the off state: label text, the "turn on" icon and the torch all agree.
     * onResume calls it every time, so a resumed screen never shows a stale torch state.
     */
    public final void turnOffFlashLight() {
        final String flashOpen = getString(R.string.qr_code_open_flash_light);

        flashOff = true;
        flashLightLabel.setText(flashOpen);
        flashLightView.setBackgroundResource(R.drawable.flashlight_turn_on);
        CameraManager.instance.setTorch(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled picker, is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        String realPath = null;
        switch (requestCode) {
            // Request 0 is the image picker started from onClick or onRequestPermissionsResult.
            case 0:
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                // Reads column 0 of the picked row and keeps only the text after the last colon.
                // For example, "image:42" gives "42". Text with no colon stays whole, because
                // lastIndexOf gives -1 and substring(0) returns all of it.
                String documentId = cursor.getString(0);
                documentId = documentId.substring(documentId.lastIndexOf(":") + 1);
                cursor.close();

                // Looks that id up among external MediaStore images to get its file path from the
                // DATA column.
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null, MediaStore.Images.Media._ID + " = ? ", new String[] {documentId}, null);
                // An id that MediaStore does not hold gives no row and no path.
                if (cursor.moveToFirst())
                    realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();

                // Only a non-empty path is queued for decoding on the single decode thread.
                if (null != realPath && !TextUtils.isEmpty(realPath)) {
                    if (decodeExecutor != null) {
                        decodeExecutor.execute(new DecodeRunnable(DEFAULT_FLAGS, decodeCallback, realPath));
                    }
                }
                break;
            // Request code 1 closes the scanner when it returns OK.
            case 1:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qr_code_iv_flash_light) {
            // Turning the torch on switches the label and icon to their "close" variants. Turning
            // it off goes through turnOffFlashLight, so both paths keep flashOff in step with the
            // torch.
            if (flashOff) {
                final String flashClose = getString(R.string.qr_code_close_flash_light);

                flashOff = false;
                flashLightLabel.setText(flashClose);
                flashLightView.setBackgroundResource(R.drawable.flashlight_turn_off);
                CameraManager.instance.setTorch(true);
            } else {
                turnOffFlashLight();
            }
        } else if (v.getId() == R.id.qr_code_header_black_pic) {
            // Camera permission is required even for the gallery. Storage read permission comes
            // second and is requested with code 123, which onRequestPermissionsResult answers by
            // opening the same picker.
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                AppHelper.showCameraPermissionDialog(this);
                return;
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                        123);
            } else {
                Intent innerIntent = new Intent();
                innerIntent.setType("image/*");
                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 routes the chosen image to the matching branch of
                // onActivityResult.
                startActivityForResult(innerIntent, 0);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the platform rejects window features requested
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        TextView btnSelectPhoto = findViewById(R.id.qr_code_header_black_pic);
        flashLightView = findViewById(R.id.qr_code_iv_flash_light);
        flashLightLabel = findViewById(R.id.qr_code_tv_flash_light);
        finderView = findViewById(R.id.qr_code_view_finder);
        previewView = findViewById(R.id.qr_code_preview_view);
        flashLightLayout = findViewById(R.id.qr_code_ll_flash_light);
        hasSurface = false;
        flashLightView.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);

        findViewById(R.id.buttonBack).setOnClickListener(v -> {
            finish();
        });

        // The static singleton outlives this activity. It is created only when missing, so it
        // keeps the context of the first activity that built it.
        if (CameraManager.instance == null) {
            CameraManager.instance = new CameraManager(this);
        }
        idleTimer = new TimeoutScheduler(this, 0);
        decodeExecutor = Executors.newSingleThreadExecutor();

        resultHandler = new ResultHandler(this);
    }

    @Override
    public final void onDestroy() {
        if (idleTimer != null) {
            // Cancels any pending idle task before shutting down its executor, so no timeout fires
            // after destroy.
            idleTimer.cancel();
            idleTimer.executor.shutdown();
        }
        if (decodeExecutor != null) decodeExecutor.shutdown();
        if (beepPlayer != null) beepPlayer.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (null != captureHandler) {
            captureHandler.state = 3;
            CameraManager cameraManager = CameraManager.instance;
            Camera previewCamera = cameraManager.camera;
            // Stops the preview and clears the handler and message of the preview and autofocus
            // callbacks, so no frame or focus result is posted to the handler about to be dropped.
            if (previewCamera != null && cameraManager.previewing) {
                previewCamera.stopPreview();
                PreviewCallback previewCallback = cameraManager.previewCallback;
                previewCallback.handler = null;
                previewCallback.message = 0;
                AutoFocusCallback autoFocusCallback = cameraManager.autoFocusCallback;
                autoFocusCallback.handler = null;
                autoFocusCallback.message = 0;
                cameraManager.previewing = false;
            }
            // ask the decoder thread to quit and wait for it
            DecoderThread decoderThread = captureHandler.decodeThread;
            Message.obtain(decoderThread.getHandler(), R.id.quit).sendToTarget();
            try {
                // Blocks the main thread until the decoder exits. An interrupt only ends the wait
                // early.
                decoderThread.join();
            } catch (InterruptedException ignored) {
            }
            // Removes results the decoder queued before quitting, so none reach the handler after
            // the session ends.
            captureHandler.removeMessages(R.id.decode_succeeded);
            captureHandler.removeMessages(R.id.decode_failed);
            captureHandler = null;
        }

        // Runs whether or not a capture handler existed, so an opened camera is released on every
        // pause and the shared manager stops reporting it as open or previewing.
        CameraManager cameraManager = CameraManager.instance;
        Camera openedCamera = cameraManager.camera;
        if (openedCamera != null) {
            openedCamera.release();
            cameraManager.initialized = false;
            cameraManager.previewing = false;
            cameraManager.camera = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Code 123 is the storage request from onClick. A grant opens the picker with
                // request code 0; a denial or an empty result shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent innerIntent = new Intent();
                    innerIntent.setType("image/*");
                    innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(innerIntent, 0);
                } else {
                    Toast.makeText(getApplication(), "Missing permissions _READ_MEDIA device!",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On a device with no camera the activity finishes. finish() does not return early, so
        // AppHelper.showCameraPermissionDialog below still runs.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            boolean hasCameraPermission = PackageManager.PERMISSION_GRANTED == getPackageManager()
                    .checkPermission(Manifest.permission.CAMERA, getPackageName());

            // Without permission, the background covers the screen and the finder is hidden.
            if (!hasCameraPermission) {
                findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
                finderView.setVisibility(View.GONE);
                cameraPermitted = false;
            } else {
                cameraPermitted = true;
            }
        } else {
            cameraPermitted = false;
            finish();
        }

        // Returns before any camera, flash or beep setup, so cameraStarted is not set.
        if (!cameraPermitted) {
            AppHelper.showCameraPermissionDialog(this);
            return;
        }
        SurfaceHolder surfaceHolder = previewView.getHolder();
        turnOffFlashLight();

        // An existing surface means the camera can open now. Otherwise the callback is registered
        // and surfaceCreated opens it later.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        playBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // Built only when the beep is wanted and no player exists. It plays the raw beep resource
        // on the music stream at 0.1 volume.
        if (playBeep && (null == beepPlayer)) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException ioe) {
                // A failed load leaves no player, so handleDecode skips the beep until a later
                // resume loads it.
                beepPlayer = null;
            }
        }

        cameraStarted = true;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Skips the open when the flag is already set, so the camera is not opened a second time.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * A decoded frame: restarts the idle timer, plays the beep and shows the result dialog through
     * resultHandler. The camera stays paused until the dialog's OK resumes captureHandler.
     */
    public final void handleDecode(Result result) {
        idleTimer.schedule();
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        // Message what 1 carries the Result as its obj to resultHandler.
        resultHandler.obtainMessage(1, result).sendToTarget();
    }
}
