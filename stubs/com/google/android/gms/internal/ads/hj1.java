// Stand-in for Play services ads internal hj1 (an action target).
package com.google.android.gms.internal.ads;

public class hj1 {
}
