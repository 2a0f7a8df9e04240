// Stand-in for Retrofit's Response: the converted body.
package app.network.converter;

public class ConvertedResult {
    public Object body;
}
