/*
 * Hand-built RetainedMarker instance, shared through one static field, that equals any
 * RetainedMarker.
 */
package app.network.converter;

public final class RetainedMarkerImpl implements RetainedMarker {
    public static final RetainedMarkerImpl instance = new RetainedMarkerImpl();

    @Override public Class annotationType() {
        return RetainedMarker.class;
    }

    @Override public boolean equals(Object o) {
        return o instanceof RetainedMarker;
    }

    /**
     * Zero matches the standard annotation hash for a type with no members.
     */
    @Override public int hashCode() {
        return 0;
    }

    @Override public String toString() {
        return "@" + RetainedMarker.class.getName() + "()";
    }
}
