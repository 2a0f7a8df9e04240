// Stand-in for Tink's shaded InvalidProtocolBufferException (bd1).
package com.google.android.gms.internal.ads;

public class bd1 extends Exception {
}
