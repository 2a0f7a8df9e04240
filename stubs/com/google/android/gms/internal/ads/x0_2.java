// Stand-in for Play services ads internal x0 (a media extractor).
package com.google.android.gms.internal.ads;

public class x0_2 implements xq1 {
}
