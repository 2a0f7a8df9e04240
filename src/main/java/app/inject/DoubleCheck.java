/*
 * Wraps a scoped provider so the first value its delegate returns is cached and handed out from
 * then on. It uses double-checked locking on a volatile field, with a sentinel object marking the
 * state before any value has been computed.
 */
package app.inject;

import provider.ValueProvider;

public final class DoubleCheck implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider delegate;
    public volatile Object instance = UNINITIALIZED;

    public static ValueProvider provider(final ScopedProvider delegate) {
        // A delegate that is already a DoubleCheck is returned as it is, so wrapping twice adds no
        // second cache.
        if((Object)delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    public DoubleCheck(final ScopedProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // The first, unlocked read lets every call after initialisation return without taking the
        // lock.
        Object result = instance;
        if(result == UNINITIALIZED) {
            synchronized(this) {
                result = instance;
                if(result == UNINITIALIZED) {
                    result = this.delegate.get();
                    // Re-reading after the delegate runs catches a recursive get on the same
                    // thread, which the reentrant lock lets through and which may already have
                    // stored a value. A different value is an error; an equal one is kept.
                    Object currentInstance = instance;

                    if(currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning " + "different results: " + currentInstance + " & " + result + ". " + "This is likely due to a circular dependency.");
                    }

                    instance = result;
                    // Release the delegate and anything it captured.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
