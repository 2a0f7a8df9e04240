// Stand-in for Tink's OutputPrefixType number-to-ordinal map (0 unknown, 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY).
package enums;

public class PrefixTypes {
    public static int ordinal(int type) {
        return type >= 0 && type <= 4 ? type : 0;
    }
}
