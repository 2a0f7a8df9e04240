// Stand-in for a Retrofit adapter's completion callback (library internals): the adapter, its kind and the result holder it completes.
package app.network.converter;

public class Callback2 {
    public final Object adapter;
    public final int kind;
    public final Deferred deferred;

    public Callback2(Object adapter, int kind, Deferred deferred) {
        this.adapter = adapter;
        this.kind = kind;
        this.deferred = deferred;
    }
}
