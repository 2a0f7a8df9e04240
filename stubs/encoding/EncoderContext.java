// Stand-in for Firebase encoders' ObjectEncoderContext (not served): add writes one field.
package encoding;

import java.io.IOException;

public interface EncoderContext {
    void add(Object field, Object value) throws IOException;
}
