// Stand-in for Play measurement's service (obfuscated zzgd): preferences, clock, loggers, event recorder and config.
package app.lifecycle;

/**
 * Holds the measurement components in public fields; each ensure method throws
 * IllegalStateException when the component it is given is null.
 */
public class Router {
    public PreferenceStore preferences;
    public Object clock;
    public Loggers logger;
    public EventRecorder recorder;
    public Config config = new Config();
    public SessionStore sessionStore = new SessionStore();
    public boolean active;

    public boolean isActive() {
        return active;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public static void ensurePreferences(PreferenceStore preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureLogger(Loggers logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureRecorder(EventRecorder recorder) {
        if (recorder == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Config {
        /** The stand-in enables no flag. */
        public boolean isFlagEnabled(String name, Object flag) {
            return false;
        }
    }

    public static class SessionStore {
        public boolean reset;

        public void resetSession() {
            reset = true;
        }
    }
}
