/*
 * Resumes the home screen's captureHandler when a result callback finishes. Both index values run
 * the same code, so the index changes nothing here.
 */
package app.ui.listener;

import app.qrscan.ResultCallback;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import app.qrscan.AdManager;

public final class AdCloseListener implements ResultCallback {
    public final int index;
    public final MainHomeActivity activity;

    public AdCloseListener(MainHomeActivity mainHomeActivity, int index) {
        this.index = index;
        this.activity = mainHomeActivity;
    }

    @Override
    public final void onDone() {
        switch (index) {
            case 0:
                // If the activity has no captureHandler set, onDone returns without doing
                // anything.
                AdManager captureHandler = activity.captureHandler;
                if (captureHandler != null) {
                    captureHandler.resume();
                    return;
                }
                return;
            default:
                AdManager handler = activity.captureHandler;
                if (handler != null) {
                    handler.resume();
                    return;
                }
                return;
        }
    }
}
