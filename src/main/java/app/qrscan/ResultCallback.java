/*
 * Callback told by CallbackDialogListener that its dialog was clicked and closed.
 */
package app.qrscan;

public interface ResultCallback {
    void onDone();
}
