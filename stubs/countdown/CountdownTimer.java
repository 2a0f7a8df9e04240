// Stand-in for zxing-android-embedded's InactivityTimer (obfuscated): an enabled flag and a refresh.
package countdown;

import android.util.Log;

public class CountdownTimer {
    public boolean enabled;

    public void refresh() {
        Log.d("CountdownTimer", "refresh, enabled " + enabled);
    }
}
