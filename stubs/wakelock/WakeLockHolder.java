// Stand-in for Play services' WakeLock wrapper (stats internals): a tag, a lock, a held flag and a state.
package wakelock;

import android.util.Log;

public class WakeLockHolder {
    public final Object lock = new Object();
    public String tag;
    public int state;
    public boolean held;

    public boolean isHeld() {
        return held;
    }

    public void release() {
        held = false;
    }

    public void notifyReleased() {
        Log.d("WakeLock", tag + " released, state " + state);
    }
}
