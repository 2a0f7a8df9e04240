// Stand-in for Lottie's JsonReader.Token names, by the token kind peek() gives.
package tokens;

public class JsonTokens {
    private static final String[] NAMES = {"NONE", "BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT",
            "NAME", "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"};

    public static String name(int token) {
        return token >= 0 && token < NAMES.length ? NAMES[token] : "null";
    }
}
