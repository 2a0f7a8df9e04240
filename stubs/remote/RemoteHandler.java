// Stand-in for Play services' basement Handler subclass (zzi): a plain Handler on the given looper.
package remote;

import android.os.Handler;
import android.os.Looper;

public class RemoteHandler extends Handler {
    public RemoteHandler(Looper looper) {
        super(looper);
    }
}
