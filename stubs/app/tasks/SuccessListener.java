// Stand-in for Play services' OnSuccessListener (tasks library).
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
