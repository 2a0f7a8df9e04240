// Stand-in for an obfuscated Play services ads internal (search-ad request parameters) that the decompiler parked in androidx.appcompat.widget.
package androidx.appcompat.widget;

import java.util.Map;

public class w_2 {
    public Object b;
    public Map c;
    public Object d;
    public Object f;
}
