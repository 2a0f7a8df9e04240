// Stand-in for a library lookup interface: a value by two keys.
package handlers;

public interface ResultHandler {
    String lookup(String first, String second);
}
