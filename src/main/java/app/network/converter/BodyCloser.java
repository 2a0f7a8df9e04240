/*
 * Closes a response body and returns null as the converted value, and supplies two more callbacks,
 * a duration read from g7_2.q and a call to S on an h20; no state is kept.
 */
package app.network.converter;

import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.g7_2;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import app.lifecycle.DurationReleaser;
import app.lifecycle.Timing;

public final class BodyCloser implements Converter, u40, DurationReleaser {
    public static final BodyCloser instanceO = new BodyCloser();
    public static final BodyCloser instanceP = new BodyCloser();
    public static final BodyCloser instanceQ = new BodyCloser();

    @Override
    public Object getDurationMillis() {
        List durations = Timing.durations;
        e7_2.p.zza();
        return ((Long) g7_2.q.b()).longValue();
    }

    @Override
    public void zza_7(Object o) {
        ((h20) o).S();
    }

    /**
     * The body is closed unread, so its content is never consumed.
     */
    @Override
    public Object convert(Object body) {
        ((ResponseBody) body).close();
        return null;
    }
}
