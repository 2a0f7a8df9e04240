// Stand-in for the Play services task-to-future adapter (obfuscated): turns a TaskSource into a task handle.
package app.async;

public interface TaskFactory {
    Object toTask(TaskSource source);
}
