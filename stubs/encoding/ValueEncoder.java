// Stand-in for Firebase encoders' ObjectEncoder (not served).
package encoding;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
