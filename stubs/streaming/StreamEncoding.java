// Stand-in for Firebase encoders' stream constants (not served): the charset and the map entry field names.
package streaming;

import java.nio.charset.Charset;

public final class StreamEncoding {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final Object MAP_KEY = "key";
    public static final Object MAP_VALUE = "value";
}
