// Stand-in for Play measurement's service context (obfuscated zzgd): its log component and the initialized check.
package tracking;

import app.lifecycle.Loggers;

public class ServiceContext {
    public Loggers loggers;

    public static void checkInitialized(Loggers loggers) {
        if (loggers == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
