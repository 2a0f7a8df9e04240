package app.network.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import okio.Okio;

/**
 * A response body that delegates to a source body and keeps the last {@link IOException}
 * thrown while reading it.
 */
public final class ResponseBodyWrapper extends ResponseBody {

    public final ResponseBody delegate;
    public final BufferedSource bufferedSource;

    /**
     * Null until a read through source() throws. A later failure overwrites an earlier one.
     */
    public IOException failure;

    public ResponseBodyWrapper(ResponseBody delegate) {
        this.delegate = delegate;
        // Built once, so every source() call returns the same buffer. Only reads through it record
        // failures.
        bufferedSource = Okio.buffer(new CountingSource(this, delegate.source()));
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override public MediaType contentType() {
        return delegate.contentType();
    }

    @Override public BufferedSource source() {
        return bufferedSource;
    }
}
