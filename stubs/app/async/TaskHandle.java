// Stand-in for the handle returned by TaskFactory.toTask (obfuscated): holds its source and kind.
package app.async;

public class TaskHandle {
    public final TaskSource source;
    public final int kind;

    public TaskHandle(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
