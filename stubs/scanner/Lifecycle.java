// Stand-in for zxing-android-embedded's BarcodeCallback/state callback (obfuscated): scan result, possible points, start and stop.
package scanner;

import java.util.List;

import app.scanner.AdEvent;

public interface Lifecycle {
    void onReady(AdEvent adEvent);

    void onItems(List list);

    void onStart();

    void onStop();
}
