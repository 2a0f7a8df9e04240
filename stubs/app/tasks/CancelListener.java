// Stand-in for Play services' OnCanceledListener (tasks library).
package app.tasks;

public interface CancelListener {
    void onTaskCanceled();
}
