// Stand-in for Play services ads internal gm1 (media codec info): the codec name a.
package com.google.android.gms.internal.ads;

public class gm1 {
    public String a;
}
