// Stand-in for Play services' cancellable pending operation (basement internals).
package app.tasks;

public interface Cancelable {
    void cancel();
}
