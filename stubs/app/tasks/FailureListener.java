// Stand-in for Play services' OnFailureListener (tasks library).
package app.tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
