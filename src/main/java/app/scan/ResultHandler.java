/*
 * Carries several unrelated roles in two untyped slots, primary and secondary, whose contents
 * depend on the constructor used. The roles are a BitMatrix for an alignment-like pattern search
 * and module-size estimation, a barcode callback paired with its view, an exit dialog for an
 * Activity, a Gson reader for response bodies, and an ad paired with its load callback for
 * paid-event logging. Each method casts the slots to the types its role expects, so it must be
 * called on an instance built for that role. The geometry methods chain over the same image:
 * estimateModuleSize calls crossEstimate, which calls computeDistance.
 */
package app.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AppOpenLoadCallback;
import app.ads.InterstitialLoadCallback;
import app.ads.AdsHelper;
import app.ads.NativeSmallAdListener;

import retrofit2.Converter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.pelretro.qrcode.barcode.R;

import dialog.ExitButtonListener;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import logging.Logger;

import okhttp3.ResponseBody;

import splash.SplashPrefs;

public final class ResultHandler implements BarcodeCallback, OnPaidEventListener, Converter {
    /**
     * Only onPaidEvent reads this; the single-argument and two-argument constructors fix it at 0
     * for an image, 2 for a surface, 3 for an activity and 8 for Gson.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Generic constructor used for the forwarding and paid-event roles. For paid events primary is
     * the ad and secondary its load callback; for barcode forwarding primary is the
     * BarcodeCallback and secondary the CompoundBarcodeView.
     */
    public ResultHandler(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves secondary null, so findPattern then hands the finder a null ResultPointCallback.
     */
    public ResultHandler(BitMatrix image) {
        kind = 0;
        this.primary = image;
    }

    /**
     * Both surface constructors share kind 2 but fill different slots, the holder in primary and
     * the texture in secondary, so exactly one is non-null; a null argument is rejected before
     * anything is stored.
     */
    public ResultHandler(SurfaceHolder surfaceHolder) {
        kind = 2;
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.primary = surfaceHolder;
    }

    public ResultHandler(SurfaceTexture surfaceTexture) {
        kind = 2;
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.secondary = surfaceTexture;
    }

    /**
     * The ShowAdsExitApp flag is read here once. Only when it is set is the dialog built and kept
     * in secondary; otherwise secondary stays null and handleExit falls back to finishing.
     */
    public ResultHandler(Activity activity) {
        kind = 3;
        this.primary = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("ShowAdsExitApp", false)) {
            Dialog dialog = new Dialog(activity);
            secondary = dialog;
            // The window gets a transparent background, full width and content height.
            dialog.setContentView(R.layout.dialog_exit_app);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The native ad is placed into the dialog's placeholder at construction, not when the
            // dialog is shown.
            AdsHelper.showNativeAd(activity, (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder), false, false);
            // Both buttons get listeners that hold this handler and are told apart by the 0 and 1
            // argument.
            dialog.findViewById(R.id.btnExitApp).setOnClickListener(new ExitButtonListener(this, 0));
            dialog.findViewById(R.id.btnContinue).setOnClickListener(new ExitButtonListener(this, 1));
        }
    }

    /**
     * For the converter role primary holds the Gson that builds the JsonReader, and secondary
     * holds the TypeAdapter that reads the body.
     */
    public ResultHandler(Gson gson, TypeAdapter adapter) {
        kind = 8;
        this.primary = gson;
        this.secondary = adapter;
    }

    // Searches a square region around the given center for an alignment-like pattern.
    public final PatternResult findPattern(float overscanRatio, float costRatio, int centerX, int centerY) throws NotFoundException {
        // Half-width of the search square, truncated to int: overscanRatio 2.0 and costRatio 15.0
        // give k = 30, so center x 10 spans columns 0 to 40 once clipped, a width of 40.
        int k = (int) (overscanRatio * costRatio);
        int startX = Math.max(0, centerX - k);
        BitMatrix image = (BitMatrix) this.primary;
        int width = Math.min(image.getWidth() - 1, centerX + k) - startX;
        // A clipped region narrower than three times overscanRatio is rejected with
        // NotFoundException before any scanning, and the height gets the same test below.
        if (width < 3.0f * overscanRatio) {
            throw NotFoundException.getNotFoundInstance();
        }
        int startY = Math.max(0, centerY - k);
        int height = Math.min(image.getHeight() - 1, centerY + k) - startY;
        if (height < 3.0f * overscanRatio) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The finder stores the clipped region, overscanRatio and the callback taken from
        // secondary; the scan below reads its bounds back from the finder.
        PatternFinder finder = new PatternFinder(image, startX, startY, width, height, overscanRatio, (ResultPointCallback) this.secondary);
        int maxJ = finder.startX + finder.width;
        int middleI = finder.startY + (finder.height / 2);
        int[] stateCount = {0, 0, 0};
        // Rows are scanned from the middle outwards, alternating below and above.
        for (int x = 0; x < finder.height; x++) {
            // Offsets from the middle row run 0, -1, +1, -2, +2 and so on, since x = 1 gives -1
            // and x = 2 gives +1.
            int x2 = middleI + ((x & 1) == 0 ? (x + 1) / 2 : -((x + 1) / 2));
            // The three counters hold the white run before, the black run and the white run after,
            // and they restart on every row.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = finder.startX;
            int j2 = 0;
            // Leading white pixels are skipped so counting begins at the first black pixel of the
            // row (BitMatrix.get is true for black).
            while (true) {
                if (j >= maxJ || finder.image.get(j, x2)) {
                    break;
                }
                j++;
            }
            while (j < maxJ) {
                int state = j;
                // A white pixel seen while counting black moves to state 2. Otherwise it adds to
                // the current white counter, which in state 0 is the run before the black.
                if (!finder.image.get(state, x2)) {
                    int j3 = j2;
                    if (j3 == 1) {
                        j3 = 2;
                    }
                    stateCount[j3] = stateCount[j3] + 1;
                    j = state + 1;
                    j2 = j3;
                } else {
                    if (j2 == 1) {
                        stateCount[1] = stateCount[1] + 1;
                    } else {
                        if (j2 == 2) {
                            // A black pixel in state 2 closes a white-black-white triple, which is
                            // checked and then confirmed at the current column. If it is rejected,
                            // the trailing white becomes the leading white and a new black run
                            // starts at 1.
                            if (finder.isCross(stateCount)) {
                                PatternResult confirmed = finder.confirmCandidate(x2, j, stateCount);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            j2 = 1;
                        } else {
                            // From state 0 the first black pixel moves the scan to state 1 and
                            // counts as one black pixel.
                            j2++;
                            stateCount[j2] = stateCount[j2] + 1;
                        }
                    }
                    j++;
                }
            }
            // A triple still open at the right edge is tested once more, with maxJ as its end
            // column.
            if (finder.isCross(stateCount)) {
                PatternResult confirmed2 = finder.confirmCandidate(x2, maxJ, stateCount);
                if (confirmed2 != null) {
                    return confirmed2;
                }
            }
        }
        // When no row confirms a candidate, the first entry the finder collected is returned
        // instead; only an empty list ends in NotFoundException.
        if (!finder.candidates.isEmpty()) {
            return (PatternResult) finder.candidates.get(0);
        }
        throw NotFoundException.getNotFoundInstance();
    }

    // Measures the black-white-black run towards the target and in the opposite direction, clipped to the image.
    public final float crossEstimate(int startX, int startY, int dx, int dy) {
        BitMatrix image = (BitMatrix) this.primary;
        float estimate = 1.0f;
        // Parameters dx and dy are the target's coordinates, not offsets; est1 is the run measured
        // towards that target.
        float est1 = computeDistance(startX, startY, dx, dy);
        // The opposite point mirrors the target through the start: start x 10 and target x 30 give
        // -10, which lies left of the image, so ratioX = 10 / 20 = 0.5 and x clips to 0.
        int oppositeX = startX - (dx - startX);
        int oppositeY = startY;
        float ratioX = 1.0f;
        if (oppositeX < 0) {
            ratioX = (float) startX / (startX - oppositeX);
            oppositeX = 0;
        } else if (oppositeX >= image.getWidth()) {
            ratioX = (float) ((image.getWidth() - 1) - startX) / (oppositeX - startX);
            oppositeX = image.getWidth() - 1;
        }
        // The y offset is scaled by ratioX so the clipped point stays on the same line through the
        // start.
        int oppositeY2 = (int) (oppositeY - ((dy - startY) * ratioX));
        if (oppositeY2 < 0) {
            // If y must also be clipped, the x offset is shortened by the same factor in the final
            // call.
            estimate = (float) startY / (startY - oppositeY2);
            oppositeY2 = 0;
        } else if (oppositeY2 >= image.getHeight()) {
            estimate = (float) ((image.getHeight() - 1) - startY) / (oppositeY2 - startY);
            oppositeY2 = image.getHeight() - 1;
        }
        // The start pixel is counted by both runs, which is why 1 is subtracted; a NaN from either
        // side makes the whole result NaN.
        return (est1 + computeDistance(startX, startY, (int) (((oppositeX - startX) * estimate) + startX), oppositeY2)) - 1.0f;
    }

    // Walks a Bresenham line and returns the length of the black-white-black run, or NaN if none is found.
    public final float computeDistance(int x1, int y1, int x2, int y2) {
        // Steep lines swap x and y so the loop always steps one pixel along the longer axis; realX
        // and realY swap them back for each lookup.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        int fromX;
        int fromY;
        int toX;
        int toY;
        if (steep) {
            fromX = y1;
            fromY = x1;
            toX = y2;
            toY = x2;
        } else {
            fromX = x1;
            fromY = y1;
            toX = x2;
            toY = y2;
        }
        int dx = Math.abs(toX - fromX);
        int diffY = toY - fromY;
        int dy = Math.abs(diffY);
        // Bresenham error term: it starts at -dx/2 and gains dy per step, and once it is positive,
        // y moves one step and the term loses dx.
        int error = -dx / 2;
        int ystep = -1;
        int xstep;
        if (fromX < toX) {
            xstep = 1;
        } else {
            xstep = -1;
        }
        if (fromY < toY) {
            ystep = 1;
        }
        int xLimit = toX + xstep;
        int y = fromY;
        int state = 0;
        BitMatrix image = (BitMatrix) this.primary;
        for (int x = fromX; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // State 0 waits for white, state 1 for black and state 2 for white again, so the run
            // is black, white, black from the start pixel. Along a row B B W W B B W from x = 0,
            // the state becomes 1 at x = 2 and 2 at x = 4, and the white at x = 6 returns 6.
            boolean isBlack = state == 1;
            if (isBlack == image.get(realX, realY)) {
                if (state == 2) {
                    int runX = x - fromX;
                    int runY = y - fromY;
                    return (float) Math.sqrt(runY * runY + runX * runX);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Once y has reached its end row the walk stops rather than stepping past it.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // A line that ends inside the second black run is measured to one step past its end, using
        // xLimit and the full y difference.
        if (state == 2) {
            int runX = xLimit - fromX;
            return (float) Math.sqrt(diffY * diffY + runX * runX);
        }
        return Float.NaN;
    }

    /**
     * Measures the run both ways between the two points and averages the results divided by 7:
     * runs of 70 and 84 give (70 + 84) / 14 = 11. If one side is NaN the other alone is divided by
     * 7, and if both are NaN the result is NaN.
     */
    public final float estimateModuleSize(ModuledPoint startPattern, ModuledPoint endPattern) {
        float size1 = crossEstimate((int) startPattern.getX(), (int) startPattern.getY(), (int) endPattern.getX(), (int) endPattern.getY());
        float size2 = crossEstimate((int) endPattern.getX(), (int) endPattern.getY(), (int) startPattern.getX(), (int) startPattern.getY());
        if (Float.isNaN(size1)) {
            return size2 / 7.0f;
        }
        if (Float.isNaN(size2)) {
            return size1 / 7.0f;
        }
        return (size1 + size2) / 14.0f;
    }

    @Override
    public final void possibleResultPoints(List list) {
        // Each point is drawn on the view's finder before the full list is passed on to the
        // wrapped callback in primary.
        for (ResultPoint point : (List<ResultPoint>) list) {
            // The view keeps the list bounded: past 20 entries only the newest 10 stay.
            ((CompoundBarcodeView) secondary).getViewFinder().addPossibleResultPoint(point);
        }
        ((BarcodeCallback) primary).possibleResultPoints(list);
    }

    /**
     * Passes the decoded result unchanged to the callback in primary; secondary is not used here.
     */
    @Override
    public final void barcodeResult(BarcodeResult result) {
        ((BarcodeCallback) primary).barcodeResult(result);
    }

    /**
     * The flag is read again at call time. When it is off, the activity finishes at once; when it
     * is on but no dialog was built at construction, the activity also finishes.
     */
    public final void handleExit() {
        Activity activity = (Activity) this.primary;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SplashPrefs.PREF_NAME, Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("ShowAdsExitApp", false)) {
            activity.finish();
            return;
        }
        Dialog dialog = (Dialog) this.secondary;
        if (dialog != null) {
            dialog.show();
        } else {
            activity.finish();
        }
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // After the adapter reads the value, peek() must return END_DOCUMENT or JsonIOException is
        // thrown, so trailing content is rejected.
        ResponseBody body = (ResponseBody) value;
        // primary must be the Gson and secondary the TypeAdapter, as set by the kind 8
        // constructor.
        Gson gson = (Gson) this.primary;
        Reader reader = body.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = ((TypeAdapter) secondary).read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether reading succeeds, fails or leaves trailing content, so it
            // is also closed when the JsonIOException is thrown.
            body.close();
        }
        return result;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Object ad = this.primary;
        // Kind 4 pairs a NativeAd with a NativeSmallAdListener, 5 and 6 an InterstitialAd with an
        // InterstitialLoadCallback, and any other kind an AppOpenAd with an AppOpenLoadCallback. A
        // mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 4:
                {
                    // Each branch logs the value in micros, then passes a context, the value, an
                    // ad unit id and the mediation adapter class name to Logger.logPaidEvent; here
                    // the unit id comes from the listener rather than from the ad.
                    Logger.log("OnPaidEvent getInterstitalAds:" + value.getValueMicros());
                    NativeSmallAdListener loader = (NativeSmallAdListener) this.secondary;
                    Activity activity = loader.activity;
                    String mediationAdapterClassName = ((NativeAd) ad).getResponseInfo().getMediationAdapterClassName();
                    Logger.logPaidEvent(activity, value, loader.adUnitId, mediationAdapterClassName);
                    return;
                }
            case 5:
                {
                    Logger.log("OnPaidEvent getInterstitalAds:" + value.getValueMicros());
                    Activity activity = ((InterstitialLoadCallback) this.secondary).activity;
                    InterstitialAd interstitialAd = (InterstitialAd) ad;
                    Logger.logPaidEvent(activity, value, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    return;
                }
            case 6:
                {
                    // Same as kind 5 apart from the log text.
                    Logger.log("loadInteralAdmob -> Admob.TAG OnPaidEvent getInterstitalAds:" + value.getValueMicros());
                    Context context = ((InterstitialLoadCallback) this.secondary).activity;
                    InterstitialAd interstitialAd = (InterstitialAd) ad;
                    Logger.logPaidEvent(context, value, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    return;
                }
            default:
                {
                    Logger.log("OnPaidEvent getInterstitalAds:" + value.getValueMicros());
                    Context context = ((AppOpenLoadCallback) this.secondary).context;
                    AppOpenAd appOpenAd = (AppOpenAd) ad;
                    Logger.logPaidEvent(context, value, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo().getMediationAdapterClassName());
                    return;
                }
        }
    }
}
