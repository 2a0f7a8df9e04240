// Stand-in for zxing-android-embedded's CameraManager (obfuscated): the open camera, whether it previews, and its preview callback.
package app.camera;

import android.hardware.Camera;

public class CameraHolder {
    public Camera camera;
    public boolean previewing;
    public PreviewCallback previewCallback = new PreviewCallback();
}
