// Stand-in for an obfuscated Tink helper parked in androidx.activity.result (c): OutputPrefixType names.
package androidx.activity.result;

public class c_2 {
    private static final String[] NAMES = {"UNKNOWN_PREFIX", "TINK", "LEGACY", "RAW", "CRUNCHY"};

    public static String d(int type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : "UNRECOGNIZED";
    }
}
