// Stand-in for Play services' Continuation (tasks library).
package app.tasks;

public interface Continuation {
    Object apply(Object result) throws Exception;
}
