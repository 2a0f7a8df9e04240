// Stand-in for Tink's shaded ProtoKeySerialization (c61): type URL o, value q, prefix type s, id t.
package com.google.android.gms.internal.ads;

public class c61 implements f61 {
    public String o;
    public Object q;
    public int s;
    public Object t;
}
