// Stand-in for a tree writer (obfuscated library internal): writes an element's text to the wrapped writer.
package app.codec;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

import document.Element;

public class XmlWriter {
    public final Writer writer;
    public final Object indent;
    public final boolean htmlSafe, lenient, serializeNulls;

    public XmlWriter(BufferedWriter writer, Object indent, boolean htmlSafe, boolean lenient, boolean serializeNulls) {
        this.writer = writer;
        this.indent = indent;
        this.htmlSafe = htmlSafe;
        this.lenient = lenient;
        this.serializeNulls = serializeNulls;
    }

    public void write(Element element) throws IOException {
        writer.write(String.valueOf(element));
    }

    public void finish() throws IOException {
    }
}
