// Stand-in for Play services ads internal marker interface c.
package com.google.android.gms.internal.ads;

public interface c_2 {
}
