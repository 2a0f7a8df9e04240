/*
 * Robolectric tests that drive the scanner screens through a fake camera and a fake gallery. setUp
 * grants permissions, registers camera 0 and resets the static CameraManager.instance and
 * AdsState, because both outlive a single activity. The live-scan tests open the camera by firing
 * surfaceCreated on the fake holder. They then push NV21 frames through the shadow camera's
 * preview callback and idle the main looper with await until the result dialog appears. The
 * gallery tests answer the picker with a content uri, which the Media provider resolves to a PNG
 * written by image(), and check the intent that opens MainResultScan.
 */
package com.pelretro.qrcode.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import app.ads.AdsState;

import camera.CameraManager;

/** Live scan, flash, gallery decode, QR screen and the scan-barcode button. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Payload of every generated frame and image; dialog messages and result-screen extras are
     * compared against it exactly.
     */
    static final String TEXT = "https://example.org/qr-7";
    /**
     * frame() uses W as the Y-plane row stride and W * H as its size, so with any other preview
     * size the code's pixels would land at other offsets than intended.
     */
    static final int W = 640, H = 480; // ShadowCamera's default preview size

    /**
     * Fetched again in each setUp; pick() and image() use it for the started-activity queue and
     * the cache directory.
     */
    Application app;

    /**
     * Answers the gallery pick (document id "image:" + the uri's last segment) and the MediaStore
     * lookup of id 42.
     */
    public static class Media extends ContentProvider {
        /**
         * File path served as the DATA column for id 42; it stays null until pick() sets it after
         * registering the provider.
         */
        String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"document_id", MediaStore.Images.Media.DATA});
            if (args == null) c.addRow(new Object[] {"image:" + uri.getLastPathSegment(), null});
            else if ("42".equals(args[0])) c.addRow(new Object[] {"42", path});
            return c;
        }
        /**
         * Only query is exercised; the other operations answer null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // All three permissions start granted, so screens open straight to the camera or picker;
        // the first live-scan test denies CAMERA itself to cover the request path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Declares a camera feature and registers camera id 0 with a default CameraInfo, so the
        // shadow has a camera for the screens to open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Gives every data source a default MediaInfo, so whatever the beep player loads can be
        // prepared and started; the live-scan tests later assert isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The static instance would otherwise still hold the previous test's camera; clearing it
        // makes createSurface and the handler checks read only what this test's screen opens.
        CameraManager.instance = null;
        // AdsState is static as well; resetting it keeps ad state from one test out of the next.
        AdsState.reset();
    }

    /**
     * Returns a size-by-size matrix in which get(x, y) is true for dark pixels; frame() and
     * image() both ask for 300, so the code fits inside the 640×480 preview.
     */
    static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** An NV21 preview frame: white, with the QR code of text (if any) in the Y plane. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds W * H luma bytes followed by half as many interleaved chroma bytes: 640 * 480
        // * 3 / 2 = 460800.
        byte[] nv21 = new byte[W * H * 3 / 2];
        // Luma 0xff is white, so a null text gives a blank frame with no code; the chroma bytes
        // are filled as well.
        Arrays.fill(nv21, (byte) 0xff);
        if (text != null) {
            // The 300×300 code is centred at x offset (640 - 300) / 2 = 170 and y offset (480 -
            // 300) / 2 = 90. Its top-left pixel therefore goes to index 90 * 640 + 170 = 57770,
            // and each dark pixel becomes luma 0.
            BitMatrix m = qr(text, 300);
            for (int y = 0; y < 300; y++)
                for (int x = 0; x < 300; x++)
                    if (m.get(x, y)) nv21[(y + 90) * W + x + 170] = 0;
        }
        return nv21;
    }

    File image(String text) throws Exception {
        // Holds the same 300×300 code as frame(), black on white; PNG is lossless, so the file
        // keeps those exact pixels.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = qr(text, 300);
            for (int y = 0; y < 300; y++)
                for (int x = 0; x < 300; x++)
                    if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        // Every call writes the same pick.png, so each image replaces the one before.
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The system creates the preview surface: the holder's callbacks hear it; the opened camera. */
    static Camera createSurface(SurfaceView view) {
        // Iterates over a copy of the callbacks, so a callback that adds or removes callbacks
        // inside surfaceCreated cannot break the loop. The returned camera comes from the static
        // CameraManager.instance, which setUp cleared, so it is the one this screen opened;
        // callers assert it is not null.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        return CameraManager.instance.camera;
    }

    /** Idles the main looper until the value shows up while background threads work (bounded). */
    static <T> T await(Callable<T> value) throws Exception {
        // Runs up to 100 rounds of 50 ms, about five seconds of real time, and idles the main
        // looper each round so results posted by background threads are handled. A value counts as
        // present when it is non-null and not Boolean.FALSE, so the same helper waits for objects
        // and for conditions such as isFinishing. After the last round it returns one more
        // reading, which may still be null or false, and callers assert on it.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        return value.call();
    }

    /** Feeds a QR frame to the armed preview callback: the result dialog shows the text. */
    static AlertDialog scanShowsText(Camera camera) throws Exception {
        // A non-null handler means the callback will pass this frame on; checking it first
        // separates an unarmed callback from a failed decode.
        assertNotNull(CameraManager.instance.previewCallback.handler);
        shadowOf(camera).invokePreviewCallback(frame(TEXT));
        // The result arrives asynchronously, so the dialog is polled with await instead of being
        // read right after the frame.
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull("no result dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(TEXT, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** The dialog's OK dismisses it and arms the camera for the next frame. */
    static void okResumesScanning(AlertDialog dialog) {
        // After a result the handler is null, so frames that arrive while the dialog shows are not
        // decoded; only OK sets it again.
        assertNull(CameraManager.instance.previewCallback.handler);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the dialog and the re-armed handler are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNotNull(CameraManager.instance.previewCallback.handler);
    }

    void pick(Activity activity, ShadowActivity.IntentForResult request, File file) {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        media.path = file.getPath();
        // Empties the started-activity queue, so the next activity read afterwards is the one this
        // result opens.
        shadowOf(app).clearNextStartedActivities();
        // Answers the screen's own request with RESULT_OK and id 42, the only id the provider maps
        // to a file.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked(42));
    }

    /** The picker's answer for the image with this id; MediaStore holds only 42. */
    static Intent picked(int id) {
        // Builds the data uri the picker would return; its last segment is the id that Media looks
        // up.
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + id));
    }

    /**
     * Both extras are read with getStringExtra, so savemode must arrive as the string "1"; an int
     * extra would read back as null.
     */
    static void assertResultScreen(Intent next, String text) {
        assertNotNull("MainResultScan not started", next);
        assertEquals(MainResultScan.class.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("got_qr_scan_relult"));
        assertEquals("1", next.getStringExtra("savemode"));
    }

    @Test
    public void homeLiveScanSkipsBlankFrameShowsResultAndOkResumes() throws Exception {
        // First start without the camera: onCreate asks for it, and the grant comes back to onResume.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).create();
        // Granted between create and the rest of the lifecycle, so onCreate sees the denial and
        // onResume sees the grant.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainHomeActivity home = screen.start().postCreate(null).resume().visible().get();
        // Firing surfaceCreated opens the camera; without it no preview would start.
        Camera camera = createSurface(home.previewView);
        assertNotNull("camera not opened", camera);
        assertTrue(shadowOf(camera).isPreviewing());
        // The timer's future is kept for an identity check, because a successful scan is expected
        // to replace it with a new one.
        Object timer = home.idleTimer.future;

        // A frame without a code: decode_failed asks for the next frame, no dialog.
        shadowOf(camera).invokePreviewCallback(frame(null));
        // A non-null handler after the wait shows that the blank frame was handled and the
        // callback was armed again.
        assertNotNull(await(() -> CameraManager.instance.previewCallback.handler));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = scanShowsText(camera);
        assertTrue("beep not played", home.beepPlayer.isPlaying());
        assertFalse("idle timer not restarted", home.idleTimer.future == timer);
        okResumesScanning(dialog);
        assertEquals(1, home.captureHandler.state);

        // A result still queued when the screen finishes shows no dialog.
        home.resultHandler.obtainMessage(1, new Result(TEXT, null, null, null)).sendToTarget();
        home.finish();
        ShadowLooper.idleMainLooper();
        // The latest dialog is still the one from the scan, so the late result created no new
        // dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void qrScreenFromHomeButtonScansAndOkResumes() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The button's intent is taken from the queue and used to build QrCodeActivity, so
        // whatever extras it carries reach the screen.
        home.findViewById(R.id.button_start_scan_qrBar).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());

        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, started).setup().get();
        Camera camera = createSurface(qr.previewView);
        assertNotNull("camera not opened", camera);
        AlertDialog dialog = scanShowsText(camera);
        assertTrue("beep not played", qr.beepPlayer.isPlaying());
        okResumesScanning(dialog);
    }

    @Test
    public void flashButtonTorchSteadyThenBlinksForTimedTab() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        Camera camera = createSurface(home.previewView);
        // Only OFF and TORCH are declared supported, on the parameters of the camera the screen
        // opened, before any press.
        shadowOf(camera.getParameters()).setSupportedFlashModes(
                Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        android.view.View flash = home.findViewById(R.id.qr_code_iv_flash_light);

        // With no timed tab chosen, each press switches between TORCH and OFF at once.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // Tab "1" blinks every 1000 ms, starting 200 ms after the press.
        home.findViewById(R.id.btnTypeFlash1).performClick();
        flash.performClick();
        // Timeline from the press: TORCH at 200 ms, OFF at 1200 ms and TORCH again at 2200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // The second press stops the blinking with the torch off.
        flash.performClick();
        // If blinking had continued, the ticks at 3200 and 4200 ms would end on TORCH, so OFF here
        // shows that it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void homeGalleryImageOpensResultScan() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The home screen's gallery button must ask for ACTION_PICK with any image type.
        home.findViewById(R.id.qr_code_header_black_pic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());

        // Id 42 resolves to the PNG that holds TEXT.
        pick(home, request, image(TEXT));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, picked(7)); // no path: nothing to decode
        // await returns the first activity started after pick() cleared the queue, and it must be
        // the result screen for TEXT.
        assertResultScreen(await(() -> shadowOf(app).getNextStartedActivity()), TEXT);
    }

    @Test
    public void homeGalleryImageWithoutCodeReportsFailure() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.qr_code_header_black_pic).performClick();
        // The picked image is blank, so decoding finds no code.
        pick(home, shadowOf(home).getNextStartedActivityForResult(), image(null));

        // Instead of opening a result screen, the home screen is expected to finish with
        // RESULT_CANCELED and the error text.
        assertTrue(await(home::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).getResultCode());
        assertEquals("Decode image failed.", shadowOf(home).getResultIntent().getStringExtra("error_decoding_image"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void qrScreenGalleryImageOpensResultScan() throws Exception {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        qr.findViewById(R.id.qr_code_header_black_pic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(qr).getNextStartedActivityForResult();
        // Unlike the home screen, the QR screen asks for ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());

        pick(qr, request, image(TEXT));
        shadowOf(qr).receiveResult(request.intent, Activity.RESULT_OK, picked(7));
        assertResultScreen(await(() -> shadowOf(app).getNextStartedActivity()), TEXT);
        // After starting the result screen, the QR screen finishes itself.
        assertTrue(qr.isFinishing());
    }

    @Test
    public void scanBarcodeButtonStartsCaptureAndItsResultOpensResultScan() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.button_start_scan_lineBar).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(49374, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        // Each default passed to getBooleanExtra or getIntExtra differs from the expected value,
        // so every assertion fails if its extra is missing.
        assertFalse(scan.intent.getBooleanExtra("BEEP_ENABLED", true));
        assertFalse(scan.intent.getBooleanExtra("BARCODE_IMAGE_ENABLED", true));
        assertEquals(0, scan.intent.getIntExtra("SCAN_CAMERA_ID", -1));
        assertEquals("SCAN", scan.intent.getStringExtra("PROMPT_MESSAGE"));

        // Clears the queue, so the next started activity is the one the capture result opens.
        shadowOf(app).clearNextStartedActivities();
        // The text travels in SCAN_RESULT and is read without await, so the result screen must
        // start synchronously.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", TEXT));
        assertResultScreen(shadowOf(app).getNextStartedActivity(), TEXT);
    }
}
