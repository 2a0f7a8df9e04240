// Stand-in for Play measurement's upload-result handler (obfuscated).
package app.lifecycle;

import java.util.Map;

public interface ErrorSink {
    void handleResult(String url, int status, Throwable error, byte[] body, Map headers);
}
