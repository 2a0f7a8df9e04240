// Stand-in for Play services ads internal u40 (a consumer of one value).
package com.google.android.gms.internal.ads;

public interface u40 {
    void zza_7(Object o);
}
