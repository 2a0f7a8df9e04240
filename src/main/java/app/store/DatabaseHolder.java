/*
 * Lazily creates one ContextService per process and hands the same instance to every caller.
 * Locking on the shared INSTANCE makes concurrent first calls build only one.
 */
package app.store;

import android.content.Context;

import services.ContextService;

public final class DatabaseHolder {
    public ContextService cache;
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public DatabaseHolder() {
        cache = null;
    }

    public static ContextService getCache(Context applicationContext) {
        ContextService cache;
        synchronized(INSTANCE) {
            if(INSTANCE.cache == null) {
                // The application context is preferred over the one passed in. Only the first
                // caller's context is used; later arguments are ignored.
                if(applicationContext.getApplicationContext() != null)
                    applicationContext = applicationContext.getApplicationContext();
                INSTANCE.cache = new ContextService(applicationContext, 0);
            }
            cache = INSTANCE.cache;
        }
        return cache;
    }
}
