/*
 * Response body that keeps only a media type and a length and has no content to read.
 */
package app.network.converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class ConvertedResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long contentLength;

    public ConvertedResponseBody(MediaType mediaType, long contentLength) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * Any read, including bytes() and string(), comes through here and throws
     * IllegalStateException.
     */
    @Override
    public BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
