// Stand-in for Play measurement's network-result callback (obfuscated): receives one finished upload.
package app.lifecycle;

import java.util.Map;

public interface Sink {
    void onError(String url, int status, Throwable error, byte[] body, Map headers);
}
