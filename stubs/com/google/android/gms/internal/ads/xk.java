// Stand-in for Play services ads internal xk: the UTF-8 charset a.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public class xk {
    public static final Charset a = Charset.forName("UTF-8");
}
