/*
 * Completion callback for app-open flows; dismissal and failure both default to onComplete.
 */
package app.ads;

public interface AppOpenListener {
    public void onComplete();

    public default void onDismissed() { onComplete(); }

    public default void onFailed() { onComplete(); }
}
