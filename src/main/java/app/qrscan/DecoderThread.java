/*
 * Background thread that owns a looper and the DecodeHandler bound to it. run prepares the looper,
 * creates the handler on this thread, releases the latch, and then loops until the handler
 * receives quit. getHandler blocks the caller until that handler exists, so calling it before
 * start waits until the thread runs. If the wait is interrupted, it may return null.
 */
package app.qrscan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;

import java.util.concurrent.CountDownLatch;

public final class DecoderThread extends Thread {
    public final int kind;
    public final Activity activity;
    /**
     * Counted down once by run, after handler is assigned. The countdown makes that write visible
     * to any thread returning from await.
     */
    public final CountDownLatch latch;
    public DecodeHandler handler;

    public DecoderThread(final MainHomeActivity activity) {
        super();
        this.kind = 1;
        this.activity = activity;
        this.latch = new CountDownLatch(1);
    }

    public DecoderThread(final QrCodeActivity activity) {
        super();
        this.kind = 0;
        this.activity = activity;
        this.latch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        switch (kind) {
            case 0:
                try {
                    latch.await();
                } catch (final InterruptedException ex) {
                    // return whatever handler has been set so far
                }
                break;
            default:
                try {
                    latch.await();
                } catch (final InterruptedException ex) {
                    // return whatever handler has been set so far
                }
        }

        return this.handler;
    }

    public void run() {
        switch (kind) {
            case 0: {
                Looper.prepare();
                // The handler must be created after Looper.prepare and on this thread, because
                // DecodeHandler binds to the current thread's looper.
                this.handler = new DecodeHandler((QrCodeActivity) activity);
                latch.countDown();
                Looper.loop();
                break;
            }
            default: {
                Looper.prepare();
                this.handler = new DecodeHandler((MainHomeActivity) activity);
                latch.countDown();
                Looper.loop();
                break;
            }
        }
    }
}
