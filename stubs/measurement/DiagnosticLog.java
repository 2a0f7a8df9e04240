// Stand-in for Play measurement's logger: info and debug channels.
package measurement;

import android.util.Log;

import tracking.LogChannel;

public class DiagnosticLog {
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
}
