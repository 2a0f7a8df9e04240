// Stand-in for zxing-android-embedded's camera preview callback (obfuscated): the request it serves; a delivered frame spends it.
package app.camera;

import android.hardware.Camera;

import app.lifecycle.MultiCallback;

public class PreviewCallback implements Camera.PreviewCallback {
    public MultiCallback callback;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        callback = null;
    }
}
