// Stand-in for Play measurement's stored preferences (obfuscated zzfi): session timing values.
package app.lifecycle;

/**
 * Plain session fields; a time is timed out once it is more than 1800000 ms past lastActivity by
 * default.
 */
public class PreferenceStore {
    public long sessionTimeoutMillis = 1800000L;
    public final BooleanValue newSessionPending = new BooleanValue();
    public final LongValue lastActivity = new LongValue();
    public final LongValue sessionId = new LongValue();
    public final StringValue sessionExtra = new StringValue();

    public boolean isSessionTimedOut(long timeMillis) {
        return timeMillis - lastActivity.value > sessionTimeoutMillis;
    }

    public static class BooleanValue {
        public boolean value;

        public void set(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    public static class LongValue {
        public long value;

        public void set(long value) {
            this.value = value;
        }
    }

    public static class StringValue {
        public String value;

        public String get() {
            return value;
        }
    }
}
