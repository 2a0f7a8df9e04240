// Stand-in for the Google Mobile Ads SDK MediaContent (no members are called).
package com.google.android.gms.ads;

public interface MediaContent {
}
