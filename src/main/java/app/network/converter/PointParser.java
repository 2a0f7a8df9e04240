/*
 * Reads a point from JSON in one of three token shapes and scales it, alongside pass-through
 * callbacks: a converter that returns the request body as is, a duration read from g7_2.n and a
 * call to G on an h20. No state is kept.
 */
package app.network.converter;

import android.graphics.PointF;

import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.g7_2;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Converter;

import app.lifecycle.DurationReleaser;
import app.lifecycle.Timing;
import json.JsonParseException;
import json.JsonReader;
import parsing.JsonParsers;
import parsing.JsonValueConverter;
import tokens.JsonTokens;

public final class PointParser implements Converter, u40, DurationReleaser, JsonValueConverter {
    public static final PointParser instanceO = new PointParser();
    public static final PointParser instanceP = new PointParser();
    public static final PointParser instanceQ = new PointParser();
    public static final PointParser instanceR = new PointParser();

    @Override
    public void zza_7(Object o) {
        ((h20) o).G();
    }

    /**
     * Only casts, so anything that is not a RequestBody throws ClassCastException.
     */
    @Override
    public Object convert(Object body) {
        return (RequestBody) body;
    }

    @Override
    public Object getDurationMillis() {
        List durations = Timing.durations;
        e7_2.p.zza();
        return ((Long) g7_2.n.b()).longValue();
    }

    /**
     * Tokens 1 and 3 go to JsonParsers.jsonToPoint, token 7 reads two numbers here, and any other
     * token throws IllegalArgumentException naming it.
     */
    @Override
    public Object readPoint(JsonReader reader, float scale) throws JsonParseException {
        int next = reader.peek();
        PointF point;
        if (next == 1) {
            point = JsonParsers.jsonToPoint(reader, scale);
        } else if (next == 3) {
            point = JsonParsers.jsonToPoint(reader, scale);
        } else if (next == 7) {
            // x is read before y; e.g. 3 and 4 with scale 0.5 give (1.5, 2.0).
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            // Values after the first two are skipped, so the reader moves past all of them however
            // many there are.
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(
                    JsonTokens.name(next)));
        }
        return point;
    }
}
