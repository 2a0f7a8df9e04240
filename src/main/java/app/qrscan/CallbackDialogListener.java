/*
 * Dialog button listener that closes the dialog and then, if a callback was given, tells it the
 * user is done. A null callback makes a click only dismiss.
 */
package app.qrscan;

import android.content.DialogInterface;

public final class CallbackDialogListener implements DialogInterface.OnClickListener {
    public final ResultCallback callback;

    public CallbackDialogListener(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if(this.callback != null)
            this.callback.onDone();
    }
}
