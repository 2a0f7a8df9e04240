/*
 * Parses serialized AES-CMAC key data into parameters and a key, and also supplies small
 * callbacks: a duration read, a JSON point reader and a response-body converter that closes the
 * body. The methods share no state, so the five static instances differ only by identity.
 */
package app.network.converter;

import com.google.android.gms.internal.ads.bd1;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.f61;
import com.google.android.gms.internal.ads.gr0;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.hc1;
import com.google.android.gms.internal.ads.k51;
import com.google.android.gms.internal.ads.k71;
import com.google.android.gms.internal.ads.n61;
import com.google.android.gms.internal.ads.o61;
import com.google.android.gms.internal.ads.po;
import com.google.android.gms.internal.ads.q61;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.v51;
import com.google.android.gms.internal.ads.yn0;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.g7_2;

import java.security.GeneralSecurityException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import app.lifecycle.DurationReleaser;
import app.lifecycle.Timing;
import enums.PrefixTypes;
import json.JsonParseException;
import json.JsonReader;
import parsing.JsonParsers;
import parsing.JsonValueConverter;
import results.EmptyValue;

public final class AesCmacKeyParser implements Converter, u40, k51, DurationReleaser, JsonValueConverter {
    public static final AesCmacKeyParser instanceO = new AesCmacKeyParser();
    public static final AesCmacKeyParser instanceP = new AesCmacKeyParser();
    public static final AesCmacKeyParser instanceQ = new AesCmacKeyParser();
    public static final AesCmacKeyParser instanceR = new AesCmacKeyParser();
    public static final AesCmacKeyParser instanceS = new AesCmacKeyParser();

    /**
     * Calls e7_2.p.zza() first, then returns g7_2.x as a boxed long.
     */
    @Override
    public Object getDurationMillis() {
        List durations = Timing.durations;
        e7_2.p.zza();
        return ((Long) g7_2.x.b()).longValue();
    }

    @Override
    public void zza_7(Object o) {
        ((h20) o).zzo();
    }

    /**
     * Hands the whole point to JsonParsers.jsonToPoint with the given scale.
     */
    @Override
    public Object readPoint(JsonReader reader, float scale) throws JsonParseException {
        return JsonParsers.jsonToPoint(reader, scale);
    }

    /**
     * Follows the same steps as the AES-EAX parser in AdsHelper: check the URL, parse the format
     * from field q, require version 0, give po the key size and the size from field A, map the
     * prefix, then build through gr0(14) with field t of the input.
     */
    @Override
    public androidx.activity.result.d_2 o(f61 keyData) throws GeneralSecurityException {
        v51 ignored = q61.a;
        // Thrown before the try, so a wrong URL stays an IllegalArgumentException.
        if (!((c61) keyData).o.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            k71 keyFormat =
                    k71.z(((c61) keyData).q, hc1.b);
            if (keyFormat.w() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            po parametersBuilder = new po(0);
            parametersBuilder.p(keyFormat.B().h());
            parametersBuilder.u(keyFormat.A().w());
            int prefixType = ((c61) keyData).s;
            // Ordinals 1 to 4 map to n61.b, n61.d, n61.e and n61.c; any other ordinal throws with
            // the name from c_2.d.
            switch (PrefixTypes.ordinal(prefixType)) {
                case 1:
                    parametersBuilder.r = n61.b;
                    break;
                case 2:
                    parametersBuilder.r = n61.d;
                    break;
                case 3:
                    parametersBuilder.r = n61.e;
                    break;
                case 4:
                    parametersBuilder.r = n61.c;
                    break;
                default:
                    throw new GeneralSecurityException(
                            "Unable to parse OutputPrefixType: "
                                    + androidx.activity.result.c_2.d(prefixType));
            }
            o61 parameters = parametersBuilder.x();
            gr0 keyBuilder = new gr0(14);
            keyBuilder.p = parameters;
            keyBuilder.q = yn0.f(keyFormat.B().c());
            keyBuilder.r = ((c61) keyData).t;
            return keyBuilder.g();
        } catch (IllegalArgumentException | bd1 e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    /**
     * Closes the body without reading it and returns the shared EmptyValue.INSTANCE, so the
     * content is dropped.
     */
    @Override
    public Object convert(Object body) {
        ((ResponseBody) body).close();
        return EmptyValue.INSTANCE;
    }
}
