// Stand-in for Play measurement's service: its logger, stored state, config and event logger.
package measurement;

public class MeasurementService {
    public DiagnosticLog logger;
    public PersistedState store;
    public Config config = new Config();
    public EventLogger events;

    public static void requireLogger(DiagnosticLog logger) {
        require(logger);
    }

    public static void requireStore(PersistedState store) {
        require(store);
    }

    public static void requireEventLogger(EventLogger events) {
        require(events);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Stand-in for the measurement config. */
    public static class Config {
        public boolean disabled;

        public boolean isDisabled() {
            return disabled;
        }

        /**
         * Always false, both arguments ignored; the library's config reads the flag's value for
         * that app.
         */
        public boolean getBoolean(String appId, Object flag) {
            return false;
        }
    }
}
