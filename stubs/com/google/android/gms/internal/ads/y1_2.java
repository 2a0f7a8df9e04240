// Stand-in for Play services ads internal y1 (a media extractor).
package com.google.android.gms.internal.ads;

public class y1_2 implements xq1 {
}
