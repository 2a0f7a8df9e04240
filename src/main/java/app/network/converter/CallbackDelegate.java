/*
 * Bridges an OkHttp call to a ResultCallback: a response is converted by the Emitter and handed to
 * onSuccess, while a transport failure or a conversion error goes to onFailure. Any throwable,
 * including one from the callback itself, is reported through Types.report and never reaches
 * OkHttp.
 */
package app.network.converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.store.Types;

public final class CallbackDelegate implements Callback {
    public final Emitter converter;
    public final ResultCallback callback;

    public CallbackDelegate(Emitter converter, ResultCallback callback) {
        this.converter = converter;
        this.callback = callback;
    }

    @Override public void onFailure(Call call, IOException e) {
        try {
            callback.onFailure(converter, e);
        } catch (Throwable t) {
            Types.report(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ConvertedResult converted;
        try {
            converted = converter.convert(response);
        } catch (Throwable t) {
            Types.report(t);
            try {
                callback.onFailure(converter, t);
            } catch (Throwable inner) {
                Types.report(inner);
                inner.printStackTrace();
            }
            // Returning here keeps onSuccess from running after a failed conversion.
            return;
        }
        try {
            callback.onSuccess(converter, converted);
        } catch (Throwable t) {
            Types.report(t);
            t.printStackTrace();
        }
    }
}
