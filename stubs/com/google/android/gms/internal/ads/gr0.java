// Stand-in for Tink's shaded key builder (gr0): parameters p, key bytes q, id requirement r; f() AesEax key, g() AesCmac key.
package com.google.android.gms.internal.ads;

import androidx.activity.result.d_2;

public class gr0 {
    public final int kind;
    public Object p;
    public Object q;
    public Object r;

    public gr0(int kind) {
        this.kind = kind;
    }

    public d_2 f() {
        return fill(new u61());
    }

    public d_2 g() {
        return fill(new d_2());
    }

    private d_2 fill(d_2 key) {
        key.parameters = p;
        key.keyBytes = q;
        key.idRequirement = r;
        return key;
    }
}
