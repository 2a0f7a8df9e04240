// Stand-in for Play measurement internal o7_2 (obfuscated flag set handed out by n7_2); the code only checks it is there.
package com.google.android.gms.internal.measurement;

public class o7_2 {
}
