// Stand-in for Play measurement's activity tracker: service, background flag and session timer.
package measurement;

import com.google.android.gms.internal.ads.l1_2;

public class AppHost {
    public Object service;
    public boolean inBackground;
    public l1_2 timer;

    public void checkThread() {
    }
}
