// Stand-in for a Retrofit coroutine/future adapter's result holder (library internals): the call it waits on.
package app.network.converter;

public class Deferred {
    public final Emitter emitter;
    public final int kind;

    public Deferred(Emitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }
}
