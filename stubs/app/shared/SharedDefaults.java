// Stand-in for a shared default-value singleton (obfuscated); MultiCallback kind 15 only stores it.
package app.shared;

public final class SharedDefaults {
    public static final Object VALUE = new Object();
}
