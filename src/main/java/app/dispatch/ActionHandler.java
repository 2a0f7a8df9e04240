/*
 * Runs one of several unrelated behaviours, picked by the int kind and applied to whatever object
 * target holds; each method casts target to the type it expects, so a handler works only when its
 * constructor paired a kind with a matching target. Bundle-backed instances read notification keys
 * through getString, which getInt, getBoolean, getJsonArray and getLocalizedString all build on.
 * GenericGF-backed instances correct Reed-Solomon codewords in place. Other instances navigate
 * between activities after ad or dialog callbacks, apply window insets, route log messages to
 * channels, adapt converters, or hand back a stored Type.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import splash.SplashPrefs;

import app.network.converter.BodyCallback;
import retrofit2.Converter;
import app.network.converter.Deferred;
import app.network.converter.Emitter;
import app.network.converter.Listener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentDiscoveryService;
import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;
import com.pelretro.qrcode.barcode.SplashActivity;
import com.pelretro.qrcode.barcode.ThankYouActivity;

import app.ads.LaunchTask;

import app.lifecycle.ErrorSink;
import app.lifecycle.Holder;
import tracking.LogChannel;
import app.lifecycle.Loggers;
import tracking.ServiceContext;
import app.lifecycle.Sink;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Optional;

import logging.Logger;

import app.tasks.DispatchRunnable;

import androidx.core.util.ObjectsCompat;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import app.scanner.AdEvent;
import app.scanner.AdHost;
import scanner.Lifecycle;

import app.ui.listener.PermissionClickListener;

import app.codec.ExportConfig;
import app.codec.XmlWriter;

import document.Element;

import app.qrscan.AdManager;
import app.qrscan.ResultCallback;

import reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import dialog.ExitButtonListener;

import app.ads.AdCallback;
import app.ads.AdsHelper;

import polynomial.GenericGFPoly;

import sheet.SheetActivity;
import sheet.SheetInsetsListener;

import media.MediaGate;

import intro.IntroRepository;

/**
 * A wrong kind-to-target pairing surfaces only at call time, as a ClassCastException from the
 * first cast in the called method.
 */
public final class ActionHandler implements Sink, OnApplyWindowInsetsListener, Lifecycle, AdCallback, ResultCallback, Listener, Converter {
    // Selects which behaviour applies; target holds the object that behaviour works on.
    public int kind;
    public Object target;

    /**
     * No check ties kind to the runtime type of target; the caller keeps them consistent.
     */
    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * True only when the short "gcm.n.e" key or its long "gcm.notification.e" form holds exactly
     * "1"; "true", any other value or an absent key gives false, unlike getBoolean.
     */
    public static boolean hasEnabledFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes "title";
     * any other string is returned unchanged.
     */
    public static String stripNotificationPrefix(String str) {
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    @Override
    public final Object awaitResult(Emitter emitter) {
        // The Deferred is returned at once, before the enqueued call completes; the BodyCallback
        // holding this handler and the Deferred settles it later.
        Deferred result = new Deferred(emitter, 0);
        emitter.enqueue(new BodyCallback(this, 0, result));
        return result;
    }

    @Override
    public final void onFailed(String str) {
        // Kinds 13, 16 and the default go on exactly as onFinished does; kind 15 records the failure
        // and restarts ad loading; kind 17 only finishes the activity, with no thank-you screen.
        switch (this.kind) {
            case 13:
                // Starts the main home screen, then finishes the current activity so it is not
                // left behind it in the back stack.
                Intent intent = new Intent(((PermissionClickListener) this.target).activity, MainHomeActivity.class);
                ((PermissionClickListener) this.target).activity.startActivity(intent);
                ((PermissionClickListener) this.target).activity.finish();
                return;
            case 15:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("value", str);
                    // Analytics reporting sits in its own try so a failure there never stops the
                    // fallback below from running.
                    FirebaseAnalytics.getInstance(((SplashActivity) this.target).activityRef).a(bundle, "load_sdk_faild");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("loadSDKdata onFailedToLoad");
                SplashActivity splashActivity = (SplashActivity) this.target;
                SplashActivity activity = splashActivity.activityRef;
                // These static indexes are set before AdsHelper.init runs, so init reads the new
                // values; reversing the order would initialise with the old ones.
                AdsHelper.interIdIndex = 3;
                AdsHelper.splashAdIndex = -1;
                AdsHelper.init(activity);
                new LaunchTask(splashActivity, 2).execute(new Void[0]);
                return;
            case 16:
                SplashActivity splashScreen = (SplashActivity) ((DispatchRunnable) this.target).subject;
                splashScreen.loadMain();
                return;
            case 17:
                ((Activity) ((ExitButtonListener) this.target).exitHandler.primary).finish();
                return;
            default:
                // Records the intro first-open flag as false before starting whatever activity
                // IntroRepository.nextActivity names, then finishes this one.
                SplashPrefs.setIntroSetupFirstOpen((Activity) this.target, false);
                ((Activity) this.target).startActivity(new Intent((Activity) this.target, IntroRepository.nextActivity));
                ((Activity) this.target).finish();
                return;
        }
    }

    @Override
    public final void onDone() {
        // The capture handler may not exist yet, so it is resumed only when non-null.
        AdManager adManager = ((QrCodeActivity) this.target).captureHandler;
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    public final void onReady(AdEvent adEvent) {
        ((AdHost) this.target).view.preview.pause();
        MediaGate mediaGate = ((AdHost) this.target).mediaGate;
        // Locking the gate keeps the enabled check and the player read consistent with other code
        // that synchronises on the same object.
        synchronized (mediaGate) {
            if (mediaGate.enabled) {
                MediaPlayer mediaPlayer = mediaGate.player;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }
        ((AdHost) this.target).handler.postDelayed(new DispatchRunnable(this, 2, adEvent), 150);
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        // A null result from the wrapped converter becomes Optional.empty() rather than null.
        return Optional.ofNullable(((Converter) this.target).convert(responseBody));
    }

    @Override
    public final void onFinished() {
        // Kind 15 has no case here and falls to the default branch, which treats target as an
        // Activity; kind 17 shows ThankYouActivity before finishing, where onFailed only finishes.
        switch (this.kind) {
            case 13:
                Intent intent = new Intent(((PermissionClickListener) this.target).activity, MainHomeActivity.class);
                ((PermissionClickListener) this.target).activity.startActivity(intent);
                ((PermissionClickListener) this.target).activity.finish();
                return;
            case 16:
                SplashActivity splashActivity = (SplashActivity) ((DispatchRunnable) this.target).subject;
                splashActivity.loadMain();
                return;
            case 17:
                ((Activity) ((ExitButtonListener) this.target).exitHandler.primary).startActivity(new Intent((Activity) ((ExitButtonListener) this.target).exitHandler.primary, ThankYouActivity.class));
                ((Activity) ((ExitButtonListener) this.target).exitHandler.primary).finish();
                return;
            default:
                SplashPrefs.setIntroSetupFirstOpen((Activity) this.target, false);
                ((Activity) this.target).startActivity(new Intent((Activity) this.target, IntroRepository.nextActivity));
                ((Activity) this.target).finish();
                return;
        }
    }

    /**
     * Reed-Solomon error correction of {@code received} in place, using the Euclidean algorithm
     * to find the error locator and evaluator polynomials.
     */
    public final void decodeErrors(int[] received, int twoS) throws ReedSolomonException {
        // The last element of received is the constant term and index 0 the highest degree, which
        // the position arithmetic at the end relies on.
        GenericGFPoly poly = new GenericGFPoly((GenericGF) this.target, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is received evaluated at alpha^(generatorBase + i), stored in reverse so S0
        // becomes the constant term; with twoS = 4, S0 lands at index 3 and S3 at index 0.
        for (int i = 0; i < twoS; i++) {
            int eval = poly.evaluateAt(((GenericGF) this.target).expTable[((GenericGF) this.target).generatorBase + i]);
            syndromeCoefficients[(twoS - 1) - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // All syndromes zero means received is already a codeword, so nothing is changed.
        if (noError) {
            return;
        }
        GenericGFPoly rLast = new GenericGFPoly((GenericGF) this.target, syndromeCoefficients);
        GenericGF field = (GenericGF) this.target;
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Builds x^twoS: a leading 1 followed by twoS zeros.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        GenericGFPoly r = new GenericGFPoly(field, monomialCoefficients);
        // The syndrome polynomial has degree at most twoS - 1, so this swap always runs, leaving
        // rLast = x^twoS and r = the syndrome polynomial.
        if (r.getDegree() >= rLast.getDegree()) {
            GenericGFPoly swap = r;
            r = rLast;
            rLast = swap;
        }
        // t holds the Bezout coefficient of the syndrome polynomial, starting from tLast = 0 and t
        // = 1.
        GenericGFPoly tLast = field.zero;
        GenericGFPoly t = field.one;
        GenericGFPoly next;
        // Integer division sets the stop point: with twoS = 10 the loop ends once r drops below
        // degree 5.
        for (; r.getDegree() >= twoS / 2; r = next) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            GenericGFPoly quotient = field.zero;
            int leadingTerm = r.getCoefficient(r.getDegree());
            int leadingTermInverse = field.inverse(leadingTerm);
            GenericGFPoly subtrahend;
            // Long division of rLast by r: each pass removes rLast's leading term by subtracting
            // scale times x^degreeDiff times r, and adds that monomial to the quotient.
            for (; rLast.getDegree() >= r.getDegree() && !rLast.isZero(); rLast = rLast.addOrSubtract(subtrahend)) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                // scale is rLast's leading coefficient divided by r's, so the subtraction cancels
                // rLast's leading term.
                int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), leadingTermInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly monomial;
                if (scale == 0) {
                    monomial = field.zero;
                } else {
                    // Monomial scale times x^degreeDiff: scale first, then degreeDiff zeros.
                    int[] coefficients = new int[degreeDiff + 1];
                    coefficients[0] = scale;
                    monomial = new GenericGFPoly(field, coefficients);
                }
                quotient = quotient.addOrSubtract(monomial);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    subtrahend = ((GenericGF) r.field).zero;
                } else {
                    int length = ((int[]) r.coefficients).length;
                    // Multiplies r by scale and shifts it up by degreeDiff degrees; the trailing
                    // degreeDiff zeros supply the shift.
                    int[] product = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        product[i] = ((GenericGF) r.field).multiply(((int[]) r.coefficients)[i], scale);
                    }
                    subtrahend = new GenericGFPoly((GenericGF) r.field, product);
                }
            }
            if (!((GenericGF) quotient.field).equals((GenericGF) t.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            GenericGFPoly product;
            // Schoolbook product of quotient and t; addition in GF(2^m) is XOR, so partial
            // products are combined with ^=.
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = (int[]) quotient.coefficients;
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = (int[]) t.coefficients;
                int tLength = tCoefficients.length;
                int[] productCoefficients = new int[quotientLength + tLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        productCoefficients[i + j] ^= ((GenericGF) quotient.field).multiply(coefficient, tCoefficients[j]);
                    }
                }
                product = new GenericGFPoly((GenericGF) quotient.field, productCoefficients);
            } else {
                product = ((GenericGF) quotient.field).zero;
            }
            // tNext = quotient * t + tLast; in characteristic 2, addition and subtraction are the
            // same operation.
            GenericGFPoly tNext = product.addOrSubtract(tLast);
            // Division must leave a remainder of lower degree than the divisor, or the loop would
            // never finish.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            // Shifts the pairs one step: (tLast, t) becomes (t, tNext) and (rLast, r) becomes (r,
            // remainder).
            tLast = t;
            t = tNext;
            next = rLast;
            rLast = r;
        }
        // Dividing both polynomials by t(0) makes sigma(0) = 1, giving the error locator sigma and
        // the evaluator omega; a zero t(0) cannot be normalised.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        GenericGFPoly sigma = t.multiply(inverse);
        GenericGFPoly omega = r.multiply(inverse);
        int numErrors = sigma.getDegree();
        int[] errorLocations;
        // With one error, sigma = 1 + c*x, whose root is 1/c, so the location is c itself and no
        // search is needed.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Tries every nonzero field element as a root, stopping once numErrors are found; each
            // location is the inverse of its root.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            // Fewer roots than sigma's degree means the errors exceed what this code can correct.
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int length = errorLocations.length;
        int[] errorMagnitudes = new int[length];
        for (int i = 0; i < length; i++) {
            // Forney's formula: the magnitude is omega(Xi^-1) divided by the product over j != i
            // of (1 + Xj * Xi^-1).
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], xiInverse);
                    // Adding 1 in GF(2^m) flips the lowest bit: 6 becomes 7 and 7 becomes 6.
                    int termPlusOne = (term & 1) == 0 ? term | 1 : term & ~1;
                    denominator = field.multiply(denominator, termPlusOne);
                }
            }
            int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            // A nonzero generator base needs one more factor of Xi^-1 in each magnitude.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            // A location alpha^k marks the coefficient of degree k, which sits k places from the
            // end; with 26 symbols and alpha^3 that is index 22.
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            // Zero has no logarithm, so it cannot name a location.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - field.logTable[location];
            // A degree beyond the length of received points outside the data.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR with the magnitude restores the symbol in place.
            received[position] ^= errorMagnitudes[i];
        }
    }

    public final void writeTo(Element element, BufferedWriter bufferedWriter) throws IOException {
        ExportConfig exportConfig = (ExportConfig) this.target;
        // The writer takes its indent, HTML-safety, leniency and null-serialisation settings from
        // the ExportConfig held in target.
        XmlWriter xmlWriter = new XmlWriter(bufferedWriter, exportConfig.indent, exportConfig.htmlSafe, exportConfig.lenient, exportConfig.serializeNulls);
        xmlWriter.write(element);
        xmlWriter.finish();
        // Flushing pushes the buffered output through without closing the caller's writer.
        xmlWriter.writer.flush();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 3:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WindowInsetsCompat lastInsets = null;
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored.
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    lastInsets = windowInsetsCompat;
                }
                if (!ObjectsCompat.equals(appBarLayout.u, lastInsets)) {
                    appBarLayout.u = lastInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.I != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsetsCompat;
            default:
                SheetActivity sheetActivity = (SheetActivity) this.target;
                // The old listener is taken out of the behaviour's list W before a new one
                // replaces it, so repeated inset passes don't pile up stale listeners.
                SheetInsetsListener previous = sheetActivity.insetsCallback;
                if (previous != null) {
                    sheetActivity.behavior.W.remove(previous);
                }
                SheetInsetsListener listener = new SheetInsetsListener(sheetActivity.container, windowInsetsCompat);
                sheetActivity.insetsCallback = listener;
                listener.setWindow(sheetActivity.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetActivity.behavior;
                SheetInsetsListener current = sheetActivity.insetsCallback;
                ArrayList arrayList = bottomSheetBehavior.W;
                // The contains check keeps the current listener from being registered twice.
                if (!arrayList.contains(current)) {
                    arrayList.add(current);
                }
                return windowInsetsCompat;
        }
    }

    public final boolean getBoolean(String str) {
        // Accepts "1" or any case of "true", since Boolean.parseBoolean ignores case; a missing
        // key gives false.
        String string = getString(str);
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    public final int getInnerEdge() {
        // Outer edge minus l, never below zero: with m = 300 and l = 400 the result is 0.
        return Math.max(0, getOuterEdge() - ((SideSheetBehavior) this.target).l);
    }

    public final int getOuterEdge() {
        return ((SideSheetBehavior) this.target).m;
    }

    public final Integer getInt(String str) {
        // Missing or empty values give null with no log; unparsable ones such as "1.5" give null
        // and a warning naming the key without its prefix.
        String string = getString(str);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(string));
        } catch (NumberFormatException unused) {
            String stripNotificationPrefix = stripNotificationPrefix(str);
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix + "(" + string + ") into an int");
            return null;
        }
    }

    public final JSONArray getJsonArray(String str) {
        // Same contract as getInt: absent or empty gives null quietly, malformed JSON gives null
        // with a warning.
        String string = getString(str);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONArray(string);
        } catch (JSONException unused) {
            String stripNotificationPrefix = stripNotificationPrefix(str);
            Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix + ": " + string + ", falling back to default");
            return null;
        }
    }

    public final String getLocalizedString(Resources resources, String str, String str2) {
        // str is the package searched for the resource and str2 the key; for "gcm.n.title" the
        // reads are "gcm.n.title", then "gcm.n.title_loc_key", then "gcm.n.title_loc_args", and a
        // literal value at the first step wins.
        String string = getString(str2);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string2 = getString(str2.concat("_loc_key"));
        if (TextUtils.isEmpty(string2)) {
            return null;
        }
        int identifier = resources.getIdentifier(string2, "string", str);
        // getIdentifier returns 0 when no string resource has that name, so the caller's default
        // applies.
        if (identifier == 0) {
            String str3 = str2.concat("_loc_key");
            if (str3.startsWith("gcm.n.")) {
                str3 = str3.substring(6);
            }
            Log.w("NotificationParams", str3 + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(str2.concat("_loc_args"));
        // strArr is null when the args key is absent, empty or malformed, and the resource is then
        // returned unformatted.
        String[] strArr = jsonArray == null ? null : new String[jsonArray.length()];
        if (strArr == null) {
            return resources.getString(identifier);
        }
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        try {
            // A format string needing more arguments than the JSON array supplied throws, which is
            // caught below and turned into null.
            return resources.getString(identifier, strArr);
        } catch (MissingFormatArgumentException e) {
            String stripNotificationPrefix = stripNotificationPrefix(str2);
            String arrays = Arrays.toString(strArr);
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix + ": " + arrays + " Default value will be used.", e);
            return null;
        }
    }

    // Falls back to the long "gcm.notification." form of a "gcm.n." key when only that one is present.
    public final String getString(String str) {
        BaseBundle bundle = (Bundle) this.target;
        // The long form is tried only when the exact key is absent and starts with "gcm.n.";
        // "gcm.n.body" falls back to "gcm.notification.body" if present, and otherwise the
        // original key is read and gives null.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String alternateKey;
            if (!str.startsWith("gcm.n.")) {
                alternateKey = str;
            } else {
                alternateKey = str.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.target).containsKey(alternateKey)) {
                str = alternateKey;
            }
        }
        return bundle.getString(str);
    }

    // Copy of the bundle keeping only the analytics keys and "from".
    public final Bundle getAnalyticsBundle() {
        // Keys are read from the original bundle and removed from the copy, so no collection
        // changes during its own iteration; "google.c.a.c_id" and "from" survive, "gcm.n.title"
        // does not.
        Bundle bundle = new Bundle((Bundle) this.target);
        for (String key : ((Bundle) this.target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    public final void log(int level, String message, List args, boolean service, boolean internal) {
        // Levels map as 1 verbose, 2 error, 4 debug and 5 warning; 3 and any other value go to
        // info. For error and warning, service picks the service channel over the internal flag,
        // then internal chooses between internal and external.
        int index = level - 1;
        LogChannel channel;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                        ServiceContext.checkInitialized(loggers);
                        channel = loggers.info;
                    } else if (service) {
                        Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                        ServiceContext.checkInitialized(loggers);
                        channel = loggers.warningService;
                    } else if (!internal) {
                        Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                        ServiceContext.checkInitialized(loggers);
                        channel = loggers.warningExternal;
                    } else {
                        Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                        ServiceContext.checkInitialized(loggers);
                        channel = loggers.warningInternal;
                    }
                } else {
                    Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                    ServiceContext.checkInitialized(loggers);
                    channel = loggers.debug;
                }
            } else if (service) {
                Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                ServiceContext.checkInitialized(loggers);
                channel = loggers.errorService;
            } else if (!internal) {
                Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                ServiceContext.checkInitialized(loggers);
                channel = loggers.errorExternal;
            } else {
                Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
                ServiceContext.checkInitialized(loggers);
                channel = loggers.errorInternal;
            }
        } else {
            Loggers loggers = ((ServiceContext) ((Holder) this.target).service).loggers;
            ServiceContext.checkInitialized(loggers);
            channel = loggers.verbose;
        }
        // One to three arguments go after the message; zero or more than three log the message
        // alone.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                }
                channel.log(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            channel.log(message, args.get(0), args.get(1));
            return;
        }
        channel.log(message, args.get(0));
    }

    /**
     * getInnerEdge and getOuterEdge read their values from this side-sheet target.
     */
    public ActionHandler(SideSheetBehavior sideSheetBehavior) {
        this.kind = 6;
        this.target = sideSheetBehavior;
    }

    /**
     * With a null target, only methods that never touch target, such as onItems, onStart and
     * onStop, or getType, which returns null, can run without failing.
     */
    public ActionHandler() {
        this.kind = 10;
        this.target = null;
    }

    /**
     * The copy gives this handler its own key mapping, so keys later added to or removed from the
     * caller's bundle don't show up here.
     */
    public ActionHandler(Bundle bundle) {
        this.kind = 9;
        this.target = new Bundle(bundle);
    }

    /**
     * The argument is ignored; the Class object stored as target is what getType returns, since
     * Class implements Type.
     */
    public ActionHandler(int unused) {
        this(7, ComponentDiscoveryService.class);
    }

    @Override
    public final void onItems(List list) {
    }

    @Override
    public final void onError(String url, int status, Throwable error, byte[] body, Map headers) {
        ((ErrorSink) this.target).handleResult(url, status, error, body, headers);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final Type getType() {
        // Returns the stored target cast to Type; the int constructor stores a Class here.
        return (Type) this.target;
    }
}
