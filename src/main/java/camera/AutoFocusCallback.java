package camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Reports a finished focus to handler as message 1.5 s later (success in obj), then disarms
 * itself.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public Handler handler;
    public int message;

    @Override
    public void onAutoFocus(final boolean success, final Camera camera) {
        final Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(this.message, success), 1500L);
            this.handler = null;
        }
    }
}
