// Stand-in for Play services ads internal qn0 (obfuscated holder): q = the block list, p = an int (EC codewords per block in Data Matrix versions).
package com.google.android.gms.internal.ads;

public class qn0 {
    public Object q;
    public int p;
}
