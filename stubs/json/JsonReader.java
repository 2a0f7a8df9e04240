// Stand-in for Lottie's JsonReader: peek() gives the token kind (1 array, 3 object, 7 number).
package json;

public abstract class JsonReader {
    public abstract int peek() throws JsonParseException;

    public abstract double nextDouble() throws JsonParseException;

    public abstract boolean hasNext() throws JsonParseException;

    public abstract void skipValue() throws JsonParseException;
}
