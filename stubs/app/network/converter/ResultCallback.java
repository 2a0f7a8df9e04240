// Stand-in for Retrofit's Callback: failure or converted result.
package app.network.converter;

public interface ResultCallback {
    void onFailure(Emitter call, Throwable t);

    void onSuccess(Emitter call, ConvertedResult result);
}
