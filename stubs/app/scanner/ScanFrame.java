// Stand-in for zxing-android-embedded's SourceData (obfuscated): one camera frame with its crop and rotation.
package app.scanner;

import android.graphics.Rect;

public class ScanFrame {
    public Rect cropRect;
    public int rotation, format, width, height;
    public byte[] data;
}
