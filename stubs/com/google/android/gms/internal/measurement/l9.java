// Stand-in for Play measurement's flag set l9.
package com.google.android.gms.internal.measurement;

public class l9 {
}
