// Stand-in for Play services ads internal p00 (response info supplier).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzdq;

public interface p00 {
    zzdq zza();
}
