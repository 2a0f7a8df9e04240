// Stand-in for a decompiler enum-switch map (obfuscated): the 1-based mode constant to its 0-based ordinal.
package app.util;

public final class EnumOrdinals {
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
