/*
 * Implements many unrelated callback interfaces with methods that each stand alone: a UTF-8
 * validator over a byte range, a parser that turns serialized AES-EAX key data into parameters and
 * a key, JSON helpers that stream, log or scale values, a codec ranker, a view-model factory, a
 * dialog helper and several pass-throughs. The class has no instance fields, so its static
 * instances share no state and no call depends on an earlier one. The only calls between members
 * are b delegating to buildExtractors and the two-argument create delegating to the one-argument
 * one.
 */
package app.network.converter;

import android.app.AlertDialog;
import android.net.Uri;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.bd1;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.f61;
import com.google.android.gms.internal.ads.gm1;
import com.google.android.gms.internal.ads.gr0;
import com.google.android.gms.internal.ads.gs0;
import com.google.android.gms.internal.ads.hc1;
import com.google.android.gms.internal.ads.hj1;
import com.google.android.gms.internal.ads.k51;
import com.google.android.gms.internal.ads.lb1;
import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.qm1;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.rm1;
import com.google.android.gms.internal.ads.s61;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.u61;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.v51;
import com.google.android.gms.internal.ads.w31;
import com.google.android.gms.internal.ads.x31;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.ads.xk;
import com.google.android.gms.internal.ads.xq1;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.y31;
import com.google.android.gms.internal.ads.yn0;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import actions.ActionListener;
import app.lifecycle.DurationReleaser;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.Timing;
import app.tasks.Task;
import app.tasks.TaskListener;
import dialog.DialogButtonListener;
import enums.PrefixTypes;
import handlers.ResultHandler;
import json.JsonParseException;
import json.JsonReader;
import models.ViewModelFactory;
import parsing.JsonParsers;
import parsing.JsonValueConverter;
import viewmodel.ModelExtras;
import viewmodel.ViewModelOwner;

public final class AdsHelper implements Converter, ViewModelProvider.Factory, ViewModelOwner, uk,
        com.google.android.gms.internal.ads.c_2,
        u40, OnUserEarnedRewardListener, gs0,
        p00, TaskListener, k51,
        f51, x51, pg0, qm1,
        LifecycleObserver, DurationReleaser,
        ResultHandler, ActionListener,
        JsonValueConverter {
    /**
     * Not final and not initialized here, so it stays null until something assigns it.
     */
    public static AdsHelper instanceF;
    /**
     * With no instance fields, these pre-built instances hold no state and differ only by
     * identity.
     */
    public static final AdsHelper instanceO = new AdsHelper();
    public static final AdsHelper instanceP = new AdsHelper();
    public static final AdsHelper instanceQ = new AdsHelper();
    public static final AdsHelper instanceR = new AdsHelper();
    public static final AdsHelper instanceS = new AdsHelper();
    public static final AdsHelper instanceT = new AdsHelper();
    public static final AdsHelper instanceU = new AdsHelper();
    public static final AdsHelper instanceV = new AdsHelper();
    public static final AdsHelper instanceW = new AdsHelper();
    public static final AdsHelper instanceX = new AdsHelper();
    public static final AdsHelper instanceY = new AdsHelper();
    public static final AdsHelper instanceZ = new AdsHelper();
    public static final AdsHelper instanceA = new AdsHelper();
    public static final AdsHelper instanceB = new AdsHelper();
    public static final AdsHelper instanceC = new AdsHelper();
    public static final AdsHelper instanceD = new AdsHelper();
    public static final AdsHelper instanceE = new AdsHelper();
    public static final AdsHelper instanceG = new AdsHelper();

    public AdsHelper() {
    }

    /** Checks whether the given range of bytes is well-formed UTF-8. */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the ASCII prefix.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        // Bytes are signed: 0 or more is ASCII, -128 to -65 (0x80-0xBF) is a continuation byte,
        // and the range of the lead byte picks the sequence length below. The method returns false
        // at the first bad byte and true when the range ends on a whole sequence.
        while (index < limit) {
            int first = bytes[index++];
            if (first >= 0) {
                continue;
            }
            // Leads 0x80-0xDF land here; those below -62 (0x80-0xC1) are continuation bytes or
            // overlong leads such as 0xC0 and are rejected. A lead as the last byte fails, e.g. a
            // trailing C3 returns false.
            if (first < -32) {
                // Two-byte sequence.
                if (index >= limit) {
                    return false;
                }
                if (first < -62 || bytes[index++] > -65) {
                    return false;
                }
            } else if (first < -16) {
                // Three-byte sequence.
                if (index >= limit - 1) {
                    return x6_2.a(bytes, index, limit) == 0;
                }
                byte second = bytes[index++];
                // Lead 0xE0 (-32) needs a second byte of at least 0xA0 (-96) to exclude overlong
                // forms, and 0xED (-19) needs one below 0xA0 to exclude surrogates; e.g. ED A0 80
                // is rejected.
                if (second > -65
                        || (first == -32 && second < -96)
                        || (first == -19 && second >= -96)
                        || bytes[index++] > -65) {
                    return false;
                }
            } else {
                // Four-byte sequence.
                if (index >= limit - 2) {
                    return x6_2.a(bytes, index, limit) == 0;
                }
                int second = bytes[index++];
                // first << 28 keeps only the lead's low four bits at the top of the int, and the
                // sum lands in 0 to 2^30-1 only for allowed pairs. Trace: F0 8F gives -1, shifted
                // right 30 is -1, rejected as overlong; F0 90 gives 0, accepted; F4 90 gives
                // 0x40000000, shifted is 1, rejected as above U+10FFFF; F4 8F gives 0x3FFFFFFF,
                // accepted.
                if (second > -65
                        || ((second + 112 + (first << 28)) >> 30) != 0
                        || bytes[index++] > -65
                        || bytes[index++] > -65) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ignores the Uri and map and returns the new two-element array from buildExtractors.
     */
    @Override
    public xq1[] b(Uri uri, Map map) {
        int flags = com.google.android.gms.internal.ads.b_2.a;
        return buildExtractors();
    }

    /**
     * Builds and shows an alert dialog from string resources on the given activity; its one button
     * uses a DialogButtonListener made with 6 and this helper.
     */
    public void showReadFailedDialog(MainHomeActivity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.qr_code_notification)
                .setMessage(R.string.qr_code_could_not_read_qr_code_from_picture)
                .setPositiveButton(R.string.qc_code_close, new DialogButtonListener(6, this)).show();
    }

    /**
     * A fresh array is made on each call, y1_2 first and x0_2 second, so a caller changing it
     * affects no other caller.
     */
    public xq1[] buildExtractors() {
        AtomicInteger counter = dv.H;
        return new xq1[]{new y1_2(), new com.google.android.gms.internal.ads.x0_2()};
    }

    /**
     * Serializes the object once, encodes the text with charset xk.a and wraps the bytes in a new
     * stream starting at offset 0; later edits to the object do not show in the stream.
     */
    @Override
    public Object n(JSONObject object) {
        Charset charset = xk.a;
        return new ByteArrayInputStream(object.toString().getBytes(charset));
    }

    /**
     * Checks the AES-EAX type URL, parses the key format from field q, checks version and sizes,
     * maps the prefix type to a variant, then builds the key through gr0(13) from the parameters,
     * the key bytes and field t of the input.
     */
    @Override
    public androidx.activity.result.d_2 o(f61 keyData) throws GeneralSecurityException {
        v51 ignored = y31.a;
        // This check is outside the try, so a wrong URL leaves as an IllegalArgumentException
        // rather than a GeneralSecurityException.
        if (!((c61) keyData).o.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            b81 keyFormat = b81.z(((c61) keyData).q, hc1.b);
            // Only version 0 passes; a format with version 1 throws here.
            if (keyFormat.w() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            np0 parametersBuilder = new np0();
            // The size exceptions are themselves GeneralSecurityExceptions and pass through the
            // bd1 catch unchanged; e.g. a 20-byte key or an 8-byte IV is rejected.
            int keySize = keyFormat.B().h();
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw new InvalidAlgorithmParameterException(String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(keySize)));
            }
            parametersBuilder.o = keySize;
            int ivSize = keyFormat.A().w();
            if (ivSize != 12 && ivSize != 16) {
                throw new GeneralSecurityException(String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        Integer.valueOf(ivSize)));
            }
            parametersBuilder.p = ivSize;
            // Field q is fixed at 16 rather than read from the key format.
            parametersBuilder.q = 16;
            int prefixType = ((c61) keyData).s;
            w31 variant;
            // Ordinals 1, 2, 3 and 4 pick w31.b, w31.c, w31.d and w31.c, so 2 and 4 give the same
            // variant; any other ordinal throws with the name from c_2.d.
            switch (PrefixTypes.ordinal(prefixType)) {
                case 1:
                    variant = w31.b;
                    break;
                case 2:
                    variant = w31.c;
                    break;
                case 3:
                    variant = w31.d;
                    break;
                case 4:
                    variant = w31.c;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                            + androidx.activity.result.c_2.d(prefixType));
            }
            parametersBuilder.r = variant;
            x31 parameters = parametersBuilder.X();
            gr0 keyBuilder = new gr0(13);
            keyBuilder.p = parameters;
            keyBuilder.q = yn0.f(keyFormat.B().c());
            keyBuilder.r = ((c61) keyData).t;
            return keyBuilder.f();
        } catch (bd1 e) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    /**
     * Returns null on every call.
     */
    @Override
    public zzdq zza() {
        return null;
    }

    /**
     * The argument is ignored, giving the same stateless instance as the no-argument constructor.
     */
    public AdsHelper(Object o) {
    }

    /**
     * Returns 1 when the codec name starts with OMX.google, e.g. OMX.google.aac.decoder, and 0
     * otherwise; the match is case-sensitive.
     */
    @Override
    public int zza(Object o) {
        gm1 codec = (gm1) o;
        Pattern pattern = rm1.a;
        if (codec.a.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    /**
     * Reading q3_2.f makes sure that class is initialized; the value is not kept.
     */
    public AdsHelper(int i) {
        Object ignored = q3_2.f;
    }

    /**
     * Calls e7_2.p.zza() before reading g7_2.b, then returns the value as a boxed long; a value
     * that is not a Long fails the cast.
     */
    @Override
    public Object getDurationMillis() {
        List durations = Timing.durations;
        e7_2.p.zza();
        return ((Long) g7_2.b.b()).longValue();
    }

    /**
     * Passes first and then second to lb1.a whatever the mode; nothing is stored.
     */
    public AdsHelper(byte[] first, byte[] second, int mode) {
        if (mode != 1) {
            lb1.a(first);
            lb1.a(second);
            return;
        }
        lb1.a(first);
        lb1.a(second);
    }

    /**
     * Logs a header line and the JSON indented by two spaces, then returns the same object so it
     * can flow on; toString(2) may throw JSONException.
     */
    @Override
    public Object zza_3(Object o) throws JSONException {
        JSONObject object = (JSONObject) o;
        zze.zza("Ad request signals:");
        zze.zza(object.toString(2));
        return object;
    }

    @Override
    public void zza_7(Object o) {
        ((r20) o).i(l3_2.J(11, null, null));
    }

    /**
     * Returns null for every pair of arguments.
     */
    @Override
    public String lookup(String first, String second) {
        return null;
    }

    @Override
    public void c(Object o, com.google.android.gms.internal.ads.a_2 argument) {
        hj1 target = (hj1) o;
    }

    /**
     * Returns a new ViewModelFactory whatever class is asked for; the two-argument create ignores
     * its extras and comes here.
     */
    @Override
    public ViewModel create(Class c) {
        return new ViewModelFactory();
    }

    /**
     * A null input throws NullPointerException from toString.
     */
    @Override
    public Object convert(Object o) {
        return o.toString();
    }

    /**
     * Scales one float, e.g. 2.5 with scale 2 gives 5.0, returned boxed.
     */
    @Override
    public Object readPoint(JsonReader reader, float scale) throws JsonParseException {
        return JsonParsers.readFloat(reader) * scale;
    }

    @Override
    public Object then(Task task) {
        return task.getResult();
    }

    public ViewModel create(Class c, ModelExtras extras) {
        return create(c);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    /**
     * Requires a u61, else ClassCastException, and returns a new s61 built with null whatever the
     * parameters hold.
     */
    @Override
    public s61 p(androidx.activity.result.d_2 parameters) throws GeneralSecurityException {
        u61 key = (u61) parameters;
        return new s61(null);
    }
}
