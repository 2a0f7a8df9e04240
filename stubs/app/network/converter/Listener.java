// Stand-in for Retrofit's CallAdapter (library internals): adapts a call and names its response type.
package app.network.converter;

import java.lang.reflect.Type;

public interface Listener {
    Object awaitResult(Emitter emitter);

    Type getType();
}
