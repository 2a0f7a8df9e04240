// Stand-in for Play measurement's flag supplier interface: a duration value.
package app.lifecycle;

public interface DurationReleaser {
    Object getDurationMillis();
}
