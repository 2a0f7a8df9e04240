// Stand-in for a Retrofit adapter's completion callback (library internals): the adapter, its kind and the result holder it completes.
package app.network.converter;

public class BodyCallback {
    public final Object adapter;
    public final int kind;
    public final Deferred deferred;

    public BodyCallback(Object adapter, int kind, Deferred deferred) {
        this.adapter = adapter;
        this.kind = kind;
        this.deferred = deferred;
    }
}
