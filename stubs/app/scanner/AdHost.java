// Stand-in for zxing-android-embedded's obfuscated CaptureManager: the finish delay, the capture activity, its barcode view, beep gate and handler.
package app.scanner;

import android.app.Activity;
import android.os.Handler;

import media.MediaGate;

public class AdHost {
    public static int finishDelay;
    public boolean saveImage;
    public Activity activity;
    public ScanView view;
    public MediaGate mediaGate;
    public Handler handler;

    public static class ScanView {
        public Preview preview;
    }

    public static class Preview {
        public boolean paused;

        public void pause() {
            paused = true;
        }
    }
}
