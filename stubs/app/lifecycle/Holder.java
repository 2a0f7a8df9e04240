// Stand-in for a Play measurement component holder (obfuscated): the service it belongs to and its source.
package app.lifecycle;

public class Holder {
    public Object service;
    public Object source;
}
