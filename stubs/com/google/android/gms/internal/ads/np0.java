// Stand-in for Tink's shaded AesEaxParameters.Builder (np0): key size o, IV size p, tag size q, variant r, build X().
package com.google.android.gms.internal.ads;

public class np0 {
    public int o;
    public int p;
    public int q;
    public Object r;

    public x31 X() {
        return new x31(o, p, q, r);
    }
}
