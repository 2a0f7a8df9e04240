package app.qrscan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;
import com.pelretro.qrcode.barcode.R;

import camera.CameraManager;

/**
 * Drives the live scan on the main looper: asks the camera for one preview frame at a time, hands
 * it to the decoder thread and answers its replies. Mode 0 belongs to QrCodeActivity, mode 1 to
 * MainHomeActivity. state: 1 preview (a frame is being decoded), 2 success (waiting for resume),
 * 3 done (set by the activity's onPause).
 */
public final class AdManager extends Handler {
    public final int mode;
    public final Activity activity;
    public int state;
    public DecoderThread decodeThread;

    public AdManager(final MainHomeActivity activity) {
        this(activity, 1, new DecoderThread(activity));
    }

    public AdManager(final QrCodeActivity activity) {
        this(activity, 0, new DecoderThread(activity));
    }

    private AdManager(final Activity activity, final int mode, final DecoderThread decodeThread) {
        super(Looper.getMainLooper());
        this.mode = mode;
        this.activity = activity;
        this.decodeThread = decodeThread;
        this.decodeThread.start();
        this.state = 2;
        CameraManager.instance.startPreview();
        this.resume();
    }

    /**
     * Starts the next round after a success: one preview frame goes to the decoder thread and the
     * camera focuses. Does nothing unless the state is 2.
     */
    public void resume() {
        if (this.state == 2) {
            this.state = 1;
            CameraManager.instance.requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
            CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
        }
    }

    @Override
    public void handleMessage(final Message message) {
        final int what = message.what;
        if (what == R.id.auto_focus) {
            // Focus again only while frames are being decoded.
            if (this.state == 1) {
                CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (what == R.id.decode_succeeded) {
            this.state = 2;
            switch (this.mode) {
                case 0:
                    ((QrCodeActivity) this.activity).handleDecode((Result) message.obj);
                    break;
                default:
                    ((MainHomeActivity) this.activity).handleDecode((Result) message.obj);
                    break;
            }
        } else if (what == R.id.decode_failed) {
            // No code in that frame: ask for the next one.
            this.state = 1;
            CameraManager.instance.requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
        }
    }
}
