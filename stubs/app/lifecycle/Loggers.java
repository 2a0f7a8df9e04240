// Stand-in for Play measurement's logger set (obfuscated zzet): one LogChannel per level and source.
package app.lifecycle;

import android.util.Log;

import tracking.LogChannel;

/**
 * Nine LogChannel fields, each fixed to one android.util.Log level.
 */
public class Loggers {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel errorService = new LogChannel(Log.ERROR);
    public final LogChannel errorExternal = new LogChannel(Log.ERROR);
    public final LogChannel errorInternal = new LogChannel(Log.ERROR);
    public final LogChannel warningService = new LogChannel(Log.WARN);
    public final LogChannel warningExternal = new LogChannel(Log.WARN);
    public final LogChannel warningInternal = new LogChannel(Log.WARN);
}
