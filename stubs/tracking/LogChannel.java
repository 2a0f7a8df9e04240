// Stand-in for Play measurement's log channel (obfuscated zzew.zzX): writes the message and its arguments to Log at the channel's priority.
package tracking;

import android.util.Log;

public class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "Measurement", message);
    }

    public void log(String message, Object arg) {
        Log.println(priority, "Measurement", message + ", " + arg);
    }

    public void log(String message, Object arg1, Object arg2) {
        Log.println(priority, "Measurement", message + ", " + arg1 + ", " + arg2);
    }

    public void log(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, "Measurement", message + ", " + arg1 + ", " + arg2 + ", " + arg3);
    }

    public void logValue(String message, Object value) {
        Log.println(priority, "Measurement", message + ": " + value);
    }
}
