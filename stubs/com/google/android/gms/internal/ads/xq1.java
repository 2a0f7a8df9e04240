// Stand-in for Play services ads internal xq1 (media extractor).
package com.google.android.gms.internal.ads;

public interface xq1 {
}
