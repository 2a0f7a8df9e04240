// Stand-in for Retrofit's Call (library internals, obfuscated): a call that callbacks are queued on.
package app.network.converter;

public interface Emitter {
    ConvertedResult convert(okhttp3.Response response) throws Exception;

    void enqueue(BodyCallback callback);
}
