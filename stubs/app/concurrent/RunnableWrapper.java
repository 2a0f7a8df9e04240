// Stand-in for Play services' wrapping runnable (basement internals): runs the wrapped runnable.
package app.concurrent;

public class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
