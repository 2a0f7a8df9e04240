// Stand-in for Play measurement's delayed task.
package measurement;

public class DelayedTask {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
