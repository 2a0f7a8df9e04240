// Stand-in for AndroidX concurrent's AbstractResolvableFuture.Failure: the exception a future completed with.
package app.concurrent;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
