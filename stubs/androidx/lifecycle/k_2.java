// Stand-in for Lifecycle.Event (obfuscated k): the two events the app's code sends.
package androidx.lifecycle;

public enum k_2 {
    ON_PAUSE,
    ON_STOP
}
