package app.flash;

import com.pelretro.qrcode.barcode.MainHomeActivity;

import camera.CameraManager;

/**
 * Blinks the torch of the home screen: every intervalMs the light switches, until the flash button
 * is turned off again (flashOff true) or a newer FlashRunnable takes over.
 */
public final class FlashRunnable implements Runnable {
    public final MainHomeActivity activity;
    public final int intervalMs;
    public final int kind;
    public boolean lit;

    public FlashRunnable(final MainHomeActivity activity, final int intervalMs, final int kind) {
        this.activity = activity;
        this.intervalMs = intervalMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.flashOff || activity.flashRunnable != this) {
            return;
        }
        this.lit = !this.lit;
        CameraManager.instance.setTorch(this.lit);
        activity.handler.postDelayed(this, this.intervalMs);
    }
}
