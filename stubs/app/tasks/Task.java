// Stand-in for Play services' Task (tasks library internals): holds a result or an exception, and the completion sources hooked to it.
package app.tasks;

import app.scheduling.Scheduler;

import java.util.ArrayList;

public class Task {
    public final Queue queue = new Queue();
    public Object result;
    public Exception exception;
    public boolean complete;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
        flush();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
        flush();
    }

    public Object getResult() {
        return result;
    }

    public void attach(Scheduler scheduler, TaskCompletionSource source) {
        queue.enqueue(source);
    }

    public void register(Scheduler scheduler, TaskCompletionSource source) {
        queue.enqueue(source);
    }

    // Once the task is complete, a failure is handed to every queued source and the queue empties.
    public void flush() {
        if (!complete) return;
        for (TaskCompletionSource source : queue.sources) {
            if (exception != null) source.setException(exception);
        }
        queue.sources.clear();
    }

    public static class Queue {
        public final ArrayList<TaskCompletionSource> sources = new ArrayList<>();

        public void enqueue(TaskCompletionSource source) {
            if (!sources.contains(source)) sources.add(source);
        }
    }
}
