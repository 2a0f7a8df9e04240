// Stand-in for a Retrofit/concurrent-futures call source (library internals): something callbacks are added to.
package app.async;

public interface TaskSource {
    void addCallback(Object callback);
}
