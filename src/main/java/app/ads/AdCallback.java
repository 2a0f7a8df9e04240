/*
 * Outcome of an ad step: onFinished when done, onFailed with a message.
 */
package app.ads;

public interface AdCallback {
    void onFinished();

    void onFailed(String error);
}
