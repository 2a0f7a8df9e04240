// Stand-in for Play services' TaskExecutors (tasks library): the one scheduler completions run on.
package app.tasks;

import app.scheduling.Scheduler;

public final class TaskExecutors {
    public static final Scheduler scheduler = new Scheduler();
}
