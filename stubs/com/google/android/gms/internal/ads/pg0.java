// Stand-in for Play services ads internal pg0 (scores a value).
package com.google.android.gms.internal.ads;

public interface pg0 {
    int zza(Object o);
}
