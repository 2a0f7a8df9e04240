// Stand-in for a serializer's settings holder (Gson-style builder config, obfuscated): indent and the three flags.
package app.codec;

public class ExportConfig {
    public Object indent;
    public boolean htmlSafe, lenient, serializeNulls;
}
