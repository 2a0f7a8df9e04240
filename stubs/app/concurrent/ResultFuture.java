// Stand-in for AndroidX concurrent's AbstractResolvableFuture statics: the value-setting helper and completion.
package app.concurrent;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ResultFuture {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    /** Nothing listens on a stand-in future, so completion has no one to notify. */
    public static void complete(Object future) {
    }

    public static final class AtomicHelper {
        private final Map<Object, Object> values = new WeakHashMap<>();

        /** Sets the future's value to update if it is still expect. */
        public synchronized boolean compareAndSetValue(Object future, Object expect, Object update) {
            if (values.get(future) != expect) {
                return false;
            }
            values.put(future, update);
            return true;
        }
    }
}
