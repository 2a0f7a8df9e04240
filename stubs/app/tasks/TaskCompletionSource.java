// Stand-in for Play services' continuation completion source (tasks library internals): holds the continuation and the outcome it is given.
package app.tasks;

import app.scheduling.Scheduler;

public class TaskCompletionSource {
    public final Scheduler scheduler;
    public final TaskListener listener;
    public Object continuation;
    public Exception exception;
    public boolean cancelled;

    public TaskCompletionSource(Scheduler scheduler, TaskListener listener) {
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setCancelled() {
        this.cancelled = true;
    }
}
