package camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to handler as message (width in arg1, height in arg2, bytes in obj),
 * then disarms itself.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    public Handler handler;
    public int message;

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Handler handler = this.handler;
        if (handler != null) {
            final Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(this.message, size.width, size.height, data).sendToTarget();
            this.handler = null;
        }
    }
}
