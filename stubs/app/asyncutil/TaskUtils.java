// Stand-in for an androidx concurrent-futures helper: unwraps a task source into the completer that can fail it.
package app.asyncutil;

import app.async.TaskSource;

public final class TaskUtils {
    public static Completer unwrap(TaskSource source) {
        return new Completer(source);
    }

    public static final class Completer {
        public final TaskSource source;
        public Exception exception;

        public Completer(TaskSource source) {
            this.source = source;
        }

        // Only the first exception is kept.
        public boolean trySetException(Exception exception) {
            if (this.exception != null) return false;
            this.exception = exception;
            return true;
        }
    }
}
