// Stand-in for a Play measurement marker interface.
package app.lifecycle;

public interface LifecycleObserver {
}
