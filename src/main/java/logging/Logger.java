/*
 * Writes ad messages to the Android debug log under one tag, with each event on a single line;
 * describe returns the exception it receives as is.
 */
package logging;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.AdValue;

public class Logger {
    private static final String TAG = "AdsV3";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.d(TAG, message);
    }

    public static void trackClick(Context context, String unitId) {
        Log.d(TAG, "ad click: " + unitId);
    }

    public static void logPaidEvent(Context context, AdValue value, String unitId, String adapter) {
        // Micros are millionths of the currency unit, as AdValue reports them.
        Log.d(TAG, "paid event: micros=" + value.getValueMicros() + " currency=" + value.getCurrencyCode() + " precision=" + value.getPrecisionType() + " unit=" + unitId + " adapter=" + adapter);
    }

    public static Exception describe(Exception e) {
        return e;
    }
}
