// Stand-in for zxing-android-embedded's InactivityTimer holder (obfuscated): owns the timer.
package countdown;

public class Holder {
    public CountdownTimer timer;
}
