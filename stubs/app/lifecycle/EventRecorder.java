// Stand-in for Play measurement's event recorder (obfuscated zzik): logs user properties and events.
package app.lifecycle;

import android.os.Bundle;
import android.util.Log;

public class EventRecorder {
    public void setUserProperty(long timeMillis, Object value, String origin, String name) {
        Log.d("Measurement", "user property " + origin + "/" + name + " = " + value + " at " + timeMillis);
    }

    public void logEvent(long timeMillis, Bundle params, String origin, String name) {
        Log.d("Measurement", "event " + origin + "/" + name + " " + params + " at " + timeMillis);
    }
}
