/*
 * Runs each submitted runnable in one of two ways, chosen by kind at construction: on the main
 * thread, by posting it to a handler bound to the main looper, or on a supplied ExecutorService
 * after wrapping it in RunnableWrapper.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.RunnableWrapper;

import remote.RemoteHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object delegate;

    /**
     * Kind 2 sends all work through the default branch of execute.
     */
    public HandlerExecutor(ExecutorService executorService) {
        this.kind = 2;
        this.delegate = executorService;
    }

    /**
     * Kind 1 gets a plain Handler and any other value gets a RemoteHandler, both on the main
     * looper.
     */
    public HandlerExecutor(int n) {
        this.kind = n;
        if (n != 1) {
            this.delegate = new RemoteHandler(Looper.getMainLooper());
            return;
        }
        this.delegate = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            default: {
                ((Executor) this.delegate).execute(new RunnableWrapper(runnable));
                return;
            }
            case 1: {
                ((Handler) this.delegate).post(runnable);
                return;
            }
            case 0:
        }
        ((Handler) this.delegate).post(runnable);
    }
}
