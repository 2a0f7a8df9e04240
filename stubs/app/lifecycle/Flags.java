// Stand-in for Play measurement's feature flags (obfuscated): flag keys the config is asked about.
package app.lifecycle;

public final class Flags {
    public static final Object resetStoreFlag = "reset_store";
    public static final Object markerFlag = "session_marker";
    public static final Object extraFlag = "session_extra";
    public static final Object BACKGROUND_TIMESTAMP_FLAG = "background_timestamp";
}
