/*
 * Finishes an activity 300 seconds after the last schedule call unless it is cancelled first.
 * Construction creates a single-thread scheduled executor on a daemon thread and starts the timer
 * at once. schedule restarts the full countdown by cancelling any pending task, and cancel stops
 * it. All kinds behave alike apart from the DaemonThreadFactory and FinishActivityTask kinds they
 * pass on.
 */
package app.qrscan;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutScheduler {
    public final ScheduledExecutorService executor;
    /**
     * Null when no finish task is held. A task that has already fired stays here until the next
     * cancel.
     */
    public ScheduledFuture future;
    public final Activity activity;
    public final int kind;

    public TimeoutScheduler(final Activity activity, final int kind) {
        this.kind = kind;
        if(this.kind != 1) {
            this.executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
            this.future = null;
            this.activity = activity;
            this.schedule();
        } else {
            this.executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory((Object)null));
            this.future = null;
            this.activity = activity;
            this.schedule();
        }
    }

    public void cancel() {
        switch (this.kind) {
            case 0:
                final ScheduledFuture fut0 = this.future;
                if(fut0 != null) {
                    // Passing true also interrupts a finish task that has already started running.
                    fut0.cancel(true);
                    this.future = null;
                }
                break;
            default:
                final ScheduledFuture fut1 = this.future;
                if(fut1 != null) {
                    fut1.cancel(true);
                    this.future = null;
                }
        }
    }

    public void schedule() {
        switch (kind) {
            case 0: {
                this.cancel();
                // Each call pushes the deadline a full 300 seconds past that call; a call at 250 s
                // moves the finish from 300 s to 550 s.
                this.future = executor.schedule(new FinishActivityTask(activity, 0), 300L, TimeUnit.SECONDS);
                break;
            }
            default: {
                this.cancel();
                this.future = executor.schedule(new FinishActivityTask(activity, 1), 300L, TimeUnit.SECONDS);
            }
        }
    }
}
