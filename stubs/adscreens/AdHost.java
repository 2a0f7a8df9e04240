// Stand-in for zxing-android-embedded's CaptureManager timeout fields (obfuscated): the finish delay and the activity.
package adscreens;

import android.app.Activity;

public class AdHost {
    public static int finishDelay;
    public Activity activity;
}
