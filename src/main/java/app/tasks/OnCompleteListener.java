/*
 * Single-method callback that is handed a Task through onComplete.
 */
package app.tasks;

public interface OnCompleteListener
{
    void onComplete(final Task task);
}
