// Stand-in for Tink's shaded ExtensionRegistryLite (hc1): the empty registry b.
package com.google.android.gms.internal.ads;

public class hc1 {
    public static final hc1 b = new hc1();
}
