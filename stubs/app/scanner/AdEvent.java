// Stand-in for zxing-android-embedded's BarcodeResult (obfuscated): the decoded result and the frame it came from.
package app.scanner;

import com.google.zxing.Result;

public class AdEvent {
    public ScanFrame frame;
    public Result result;
}
