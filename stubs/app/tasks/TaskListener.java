// Stand-in for Play services' SuccessContinuation-style listener (tasks library): turns a finished task into a value.
package app.tasks;

public interface TaskListener {
    Object then(Task task);
}
