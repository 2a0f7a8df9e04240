// Stand-in for an obfuscated string-join helper of Play services ads (Strings.concat).
package app.text;

public class Strings {
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
