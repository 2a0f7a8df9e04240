// Stand-in for Play measurement's event logger: logs the event name and origin.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class EventLogger {
    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        Log.d("Measurement", "Event " + name + " from " + origin + " at " + timestamp);
    }
}
