// Stand-in for an AdMob internal request wrapper: holds the client zzew.
package adrequests;

import com.google.android.gms.ads.internal.client.zzew;

public class RequestHolder {
    public zzew holder;
}
