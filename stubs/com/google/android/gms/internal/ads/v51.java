// Stand-in for Tink's shaded serialization registry marker (v51).
package com.google.android.gms.internal.ads;

public class v51 {
}
