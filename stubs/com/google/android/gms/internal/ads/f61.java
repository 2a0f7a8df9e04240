// Stand-in for Tink's shaded serialization interface (f61).
package com.google.android.gms.internal.ads;

public interface f61 {
}
