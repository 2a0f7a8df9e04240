// Stand-in for Play services ads internal qm1 (codec scorer).
package com.google.android.gms.internal.ads;

public interface qm1 {
    int zza(Object o);
}
