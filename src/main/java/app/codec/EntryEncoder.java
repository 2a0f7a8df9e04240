/*
 * Encodes a map entry into an encoder context as a key field followed by a value field, or rejects
 * a value with an encode failure. The integer given at construction picks which of the two
 * behaviours encode runs.
 */
package app.codec;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import encoding.EncodeFailureException;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import streaming.StreamEncoding;

public final class EntryEncoder implements ValueEncoder {
    public final int kind;

    public EntryEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(final Object value, final Object dataEncoder) throws IOException {
        // Only kind 1 writes anything. Kind 0 and every other kind throw an EncodeFailureException
        // naming the value's class, so a null value there ends in a NullPointerException instead.
        switch(kind) {
            case 0:
                EncoderContext rejected = (EncoderContext)dataEncoder;
                throw new EncodeFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                Map.Entry<Object, ?> entry = (Map.Entry<Object, ?>)value;
                EncoderContext context = (EncoderContext)dataEncoder;
                Charset charset = StreamEncoding.CHARSET;
                // The key is always added before the value, under the StreamEncoding map
                // descriptors.
                context.add(StreamEncoding.MAP_KEY, entry.getKey());
                context.add(StreamEncoding.MAP_VALUE, entry.getValue());
                break;
            default:
                EncoderContext fallback = (EncoderContext)dataEncoder;
                throw new EncodeFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
