package camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The one camera of the process, shared by MainHomeActivity and QrCodeActivity through instance.
 * The activities release the camera themselves in onPause.
 */
public final class CameraManager {
    public static CameraManager instance;

    public final Context context;
    public Camera camera;
    public boolean previewing;
    public boolean initialized;
    public final PreviewCallback previewCallback;
    public final AutoFocusCallback autoFocusCallback;

    public CameraManager(final Context context) {
        this.context = context.getApplicationContext();
        this.previewCallback = new PreviewCallback();
        this.autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * Opens the camera, if not open yet, and shows its preview on the holder's surface. No camera
     * throws IOException.
     */
    public void openDriver(final SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            this.camera = Camera.open();
            if (this.camera == null) {
                throw new IOException();
            }
        }
        this.camera.setPreviewDisplay(holder);
        this.initialized = true;
        this.camera.setDisplayOrientation(90);
    }

    public void startPreview() {
        final Camera camera = this.camera;
        if (camera != null && !this.previewing) {
            camera.startPreview();
            this.previewing = true;
        }
    }

    /**
     * The next preview frame goes to handler as message, with the width in arg1, the height in
     * arg2 and the bytes in obj.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        final Camera camera = this.camera;
        if (camera != null && this.previewing) {
            this.previewCallback.handler = handler;
            this.previewCallback.message = message;
            camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    public void requestAutoFocus(final Handler handler, final int message) {
        final Camera camera = this.camera;
        if (camera != null && this.previewing) {
            this.autoFocusCallback.handler = handler;
            this.autoFocusCallback.message = message;
            try {
                camera.autoFocus(this.autoFocusCallback);
            } catch (RuntimeException e) {
                // some cameras cannot focus; the scan goes on without it
            }
        }
    }

    /**
     * Torch on or off where the camera supports the mode. Does nothing while no camera is open.
     */
    public void setTorch(final boolean on) {
        final Camera camera = this.camera;
        if (camera == null) {
            return;
        }
        final Camera.Parameters parameters = camera.getParameters();
        final String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        final List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
