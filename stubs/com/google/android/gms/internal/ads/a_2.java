// Stand-in for Play services ads internal a (an action argument).
package com.google.android.gms.internal.ads;

public class a_2 {
}
