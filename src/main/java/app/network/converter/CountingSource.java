/*
 * Forwards reads to a buffered source and stores any read IOException on its ResponseBodyWrapper,
 * which buffers this source and keeps the stored failure.
 */
package app.network.converter;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class CountingSource extends ForwardingSource {
    public final ResponseBodyWrapper wrapper;

    public CountingSource(ResponseBodyWrapper wrapper, BufferedSource delegate) {
        super(delegate);
        this.wrapper = wrapper;
    }

    // Remembers the read failure on the wrapper before passing it on.
    @Override public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            // A later failure overwrites this one, and successful reads never clear it.
            wrapper.failure = e;
            throw e;
        }
    }
}
