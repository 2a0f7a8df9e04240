/*
 * Thread factory whose threads are all daemon threads, so they do not keep the process alive. Kind
 * 0 and kind 1 build threads the same way.
 */
package app.qrscan;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public int kind;

    public DaemonThreadFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable r) {
        switch(this.kind) {
            case 0:
                final Thread thread = new Thread(r);
                thread.setDaemon(true);
                return thread;
            default:
                final Thread thread2 = new Thread(r);
                thread2.setDaemon(true);
                return thread2;
        }
    }

    public DaemonThreadFactory() {
        this(0);
        this.kind = 0;
    }

    /**
     * The argument is ignored. This constructor only selects kind 1, as the no-argument one
     * selects kind 0.
     */
    public DaemonThreadFactory(Object obj) {
        this(1);
        this.kind = 1;
    }
}
