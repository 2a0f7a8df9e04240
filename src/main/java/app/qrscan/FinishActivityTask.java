/*
 * Finishes a given activity, whether it is invoked as a dialog button click, a dialog cancel or a
 * plain Runnable. Click and cancel both delegate to run, and every kind value leads to the same
 * finish call.
 */
package app.qrscan;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityTask implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
    public final int kind;
    public final Activity activity;

    public FinishActivityTask(final Activity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch(this.kind) {
            case 0:
                this.run();
                return;
            default:
                this.run();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        switch(this.kind) {
            case 0:
                this.run();
                return;
            default:
                this.run();
        }
    }

    /**
     * finish is called on whichever thread runs this. TimeoutScheduler runs it on its executor
     * thread, not the UI thread.
     */
    public void run() {
        switch(this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
        }
    }
}
