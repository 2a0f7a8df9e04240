// Stand-in for Firebase encoders' EncodingException (not served).
package encoding;

public class EncodeFailureException extends RuntimeException {
    public EncodeFailureException(String message) {
        super(message);
    }
}
