// Stand-in for zxing-android-embedded's InactivityTimer/ambient dispatcher (obfuscated): a static dispatch call.
package adscreens;

import android.util.Log;

public class AdDispatcher {
    public static void dispatchNow(AdDispatcher dispatcher) {
        Log.d("AdDispatcher", "dispatch " + dispatcher);
    }
}
