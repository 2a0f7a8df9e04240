// Stand-in for protobuf's UTF-8 tail check (x6): 0 means nothing left pending, -1 a bad continuation byte, 1 an unfinished sequence.
package com.google.android.gms.internal.measurement;

public class x6_2 {
    public static int a(byte[] bytes, int index, int limit) {
        for (int i = index; i < limit; i++) {
            if (bytes[i] > -65) {
                return -1;
            }
        }
        return 1;
    }
}
