// Stand-in for Lottie's JSON read failure.
package json;

public class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }
}
