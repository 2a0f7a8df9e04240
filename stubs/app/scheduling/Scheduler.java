// Stand-in for Play services' direct executor (tasks library internals): runs each runnable at once on the calling thread.
package app.scheduling;

import java.util.concurrent.Executor;

public class Scheduler implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
