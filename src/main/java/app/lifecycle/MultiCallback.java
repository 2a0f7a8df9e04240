/*
 * Bundles many unrelated callbacks behind one class: the int kind and the Object target set by the
 * constructor decide which role an instance plays, and most methods cast target to the type they
 * expect, so calling a method that does not match the constructor used fails with a
 * ClassCastException. The ad callbacks either move the splash screen on to its main content or
 * retry interstitial loads through static counters in AdsHelper, while the task callbacks count
 * down a one-shot latch that runDeferred can wait on. decodeMatrix reads a Data Matrix BitMatrix
 * into codewords, de-interleaves them into blocks, error-corrects each block through the
 * ActionHandler target and decodes the data bytes mode by mode into text. handleForeground,
 * startSession and runDeferred keep session state in the preferences of the host Router and start
 * a new session once the old one has timed out. The shared-preferences role wipes its store when a
 * no-backup marker file is missing, which signals a restored install.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.qn0;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.q9;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.internal.bind.n_2;
import com.pelretro.qrcode.barcode.SplashActivity;
import com.sdk.admobMeditationSdk.AppOpenAdmobManager;

import app.accessibility.ViewCommand;
import app.ads.AdCallback;
import app.ads.AdsHelper;
import app.ads.AppOpenFullScreenCallback;
import app.ads.AppOpenListener;
import app.ads.InterstitialLoadListener;
import app.async.CompletionCallback;
import app.async.TaskFactory;
import app.async.TaskHandle;
import app.async.TaskSource;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import app.barcode.correction.GaloisField;
import app.barcode.datamatrix.CodewordBlock;
import app.barcode.datamatrix.MatrixVersion;
import app.barcode.text.CodewordTables;
import app.concurrent.FailureValue;
import app.concurrent.ResultFuture;
import app.dispatch.ActionHandler;
import logging.Logger;
import app.parsing.GridParser;
import app.reflect.TypeHolder;
import app.shared.SharedDefaults;
import app.support.BlockSpec;
import app.tasks.CancelListener;
import app.tasks.DispatchRunnable;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.util.EnumOrdinals;
import app.work.PendingResult;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Implements every listener interface so one object can be handed to any of these APIs; only the
 * methods that match the constructor used will work, because the rest cast target to a different
 * type.
 */
public final class MultiCallback implements SuccessListener,
        FailureListener,
        CancelListener,
        ViewCommand,
        TypeHolder,
        AdCallback,
        AppOpenListener,
        InterstitialLoadListener,
        OnPaidEventListener,
        TaskFactory {

    /**
     * Selects behaviour where one method serves several roles: runDeferred treats 2 as the session
     * check and any other value as a latch wait, and toString wraps the target in angle brackets
     * only for 22.
     */
    public int kind;
    /**
     * The object each role works on; its runtime type must match the cast in whichever method is
     * called, e.g. a CountDownLatch for the task listeners, a SharedPreferences for
     * clearPreferences and a SessionManager for the session methods.
     */
    public Object target;

    /**
     * Stores both values as given; callers must pair kind with a target of the type the matching
     * methods cast to.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the source in a new TaskHandle and registers a CompletionCallback holding this
     * instance and that handle, so the source's completion is routed back through this object; the
     * handle is returned straight away without waiting.
     */
    @Override
    public final Object toTask(TaskSource source) {
        TaskHandle handle = new TaskHandle(source, 1);
        source.addCallback(new CompletionCallback(this, 1, handle));
        return handle;
    }

    /**
     * Nothing moves unless swipeDismissBehavior.s(view) returns true; then the view is pushed one
     * full width sideways and made fully transparent, and true reports the command as handled.
     */
    @Override
    public final boolean dismissView(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        boolean towardsStart = false;

        if (swipeDismissBehavior.s(view)) {

            // Layout direction 1 is right-to-left, so the side the view leaves by flips with the
            // layout direction.
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            int direction = swipeDismissBehavior.d;
            // Worked cases: d 0 in a right-to-left layout or d 1 in a left-to-right layout set
            // towardsStart; d 0 in a left-to-right layout keeps the positive offset.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                towardsStart = true;
            }
            int width = view.getWidth();

            // For a 300-pixel-wide view the offset is -300 when towardsStart and +300 otherwise,
            // so the view ends exactly one width away from where it was.
            int offset = towardsStart ? -width : width;

            ViewCompat.offsetLeftAndRight(view, offset);
            view.setAlpha(0.0f);
            swipeDismissBehavior.getClass();

            return true;
        }
        return false;
    }

    /**
     * Ignores the error text; target is a DispatchRunnable whose subject is the splash screen,
     * which goes on to its main content just as onFinished does.
     */
    @Override
    public final void onFailed(String error) {
        SplashActivity splashActivity = (SplashActivity) ((DispatchRunnable) target).subject;
        splashActivity.loadMain();
    }

    /**
     * Retries through a descending index: each failure decrements AdsHelper.interIdIndex and
     * reloads with the activity in target while the result is zero or more. Starting from 3, loads
     * at 3, 2, 1 and 0 can fail in turn; the fourth failure drops the index to -1, so no reload
     * follows, the index goes back to 3 and splashAdIndex becomes -2.
     */
    @Override
    public final void onInterstitialFailed() {
        Logger.log("loadInterAdAdmob ->3number_InterAd: " + AdsHelper.interIdIndex);
        // The decrement happens before the test, so a failure while the index is 0 ends the
        // retries instead of trying again.
        int remaining = --AdsHelper.interIdIndex;
        if (remaining >= 0) {
            AdsHelper.loadInterAd((Activity) target);
        } else {
            AdsHelper.interIdIndex = 3;
            Logger.log("loadInterAdAdmob ->4number_InterAd: " + AdsHelper.interIdIndex);
            AdsHelper.splashAdIndex = -2;
            Logger.log("AdsV3 loadInterAdAdmob -> onAdLoaded ->indexLoadedInterAds: " + AdsHelper.splashAdIndex);
        }
    }

    @Override
    public final void onInterstitialLoaded(InterstitialAd interstitialAd) {
        // splashAdIndex takes the index before it is reset, so it holds the index the ad loaded
        // at; interIdIndex then returns to 3 so a later load starts a fresh countdown.
        AdsHelper.splashAdIndex = AdsHelper.interIdIndex;
        Logger.log("AdsV3 loadInterAdAdmob -> onAdLoaded ->indexLoadedInterAds: " + AdsHelper.splashAdIndex);

        AdsHelper.interIdIndex = 3;
        // Keeps the loaded ad in the shared static field, replacing any earlier one.
        AdsHelper.interstitialAd = interstitialAd;
    }

    /**
     * Here target is the splash activity itself, not a DispatchRunnable as in onFailed(String), so
     * this role needs a different constructor pairing.
     */
    @Override
    public final void onFailed() {
        Logger.log("AdsV3 Admob Openads -> showAdIfAvailableAdmob -> onFailed");
        SplashActivity splashActivity = (SplashActivity) target;
        splashActivity.loadMain();
    }

    /**
     * Moves the splash screen on to its main content once the full-screen ad has finished, the
     * same outcome as a failure.
     */
    @Override
    public final void onComplete() {
        Logger.log("AdsV3 Admob Openads -> showAdIfAvailableAdmob -> onFailed");
        SplashActivity splashActivity = (SplashActivity) target;
        splashActivity.loadMain();
    }

    /**
     * Same path as onFailed(String): the splash screen reached through the DispatchRunnable goes
     * on to its main content.
     */
    @Override
    public final void onFinished() {
        SplashActivity splashActivity = (SplashActivity) ((DispatchRunnable) target).subject;
        splashActivity.loadMain();
    }

    /**
     * Files in the no-backup directory are left out of Android backups, so non-empty preferences
     * without the marker must have come back through a restore, and they are wiped. Once the
     * marker exists later calls return early, so the check runs once per install; target must
     * already hold the preferences because this method reads them.
     */
    public final void createNoBackupMarker(Context context) {
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);

        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false when the file was created in the meantime, and the
            // preferences are then left alone.
            if (file.createNewFile()) {
                boolean hasState = false;
                // Reads the preferences under this object's lock, the same lock clearPreferences
                // holds.
                synchronized (this) {
                    if (!((SharedPreferences) target).getAll().isEmpty()) {
                        hasState = true;
                    }
                }
                if (hasState) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG; a failure to create the marker is only logged and nothing is
            // cleared, so the check is tried again on the next call.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * Reads the codewords from the mapping grid in placement order, splits them into
     * error-correction blocks, corrects each block through the ActionHandler in target and decodes
     * the data bytes into text. Throws FormatException when the codeword count or an encoding is
     * invalid and ChecksumException when a block cannot be corrected; target must be the
     * ActionHandler set by the int constructor.
     */
    public final DecoderResult decodeMatrix(BitMatrix grid) throws ChecksumException, FormatException {
        GridParser parser = new GridParser(grid);
        MatrixVersion version = (MatrixVersion) parser.version;
        int totalCodewords = version.totalCodewords;
        byte[] rawCodewords = new byte[totalCodewords];
        BitMatrix mappingGrid = (BitMatrix) parser.mappingGrid;
        int numRows = mappingGrid.getHeight();
        // The walk starts at row 4, column 0 as Data Matrix placement requires, and each corner
        // case below is keyed to an exact row and column this walk passes through.
        int row = 4;
        int column = 0;
        int resultOffset = 0;
        // These flags make each corner shape read at most once.
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int numColumns;
        // Read the codewords in placement order; the four corner shapes are read separately
        do {
            numColumns = mappingGrid.getWidth();
            // First corner: taken when the walk reaches row numRows at column 0; it gathers three
            // modules from the bottom row and five from the right edge, most significant bit
            // first, so the first module read ends up as bit 7.
            if (row == numRows && column == 0 && !corner1Read) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int codeword = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                codeword <<= 1;
                if (parser.readModule(lastRow, 1, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(lastRow, 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                rawCodewords[resultOffset++] = (byte) codeword;
                // Advance as one diagonal step would, so the sweep resumes past the corner.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                // Second corner: only when the column count is not a multiple of 4, e.g. 10
                // columns (10 & 3 = 2) but not 12.
                int lastColumn = numColumns - 1;
                int codeword = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                codeword <<= 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 4, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                rawCodewords[resultOffset++] = (byte) codeword;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                // Third corner: only when the column count is a multiple of 8, e.g. 16, with the
                // walk at row numRows + 4, column 2.
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int codeword = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                codeword <<= 1;
                if (parser.readModule(lastRow, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, numColumns - 3, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, numColumns - 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                rawCodewords[resultOffset++] = (byte) codeword;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                // Fourth corner: when the column count is 4 modulo 8, e.g. 12 (12 & 7 = 4); it
                // shares its start position with the second corner, but such counts are multiples
                // of 4 (12 & 3 = 0), so the two never both match.
                int lastColumn = numColumns - 1;
                int codeword = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                codeword <<= 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                codeword <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    codeword |= 1;
                }
                rawCodewords[resultOffset++] = (byte) codeword;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // Sweep up and to the right
                do {
                    // Positions outside the grid are stepped over without reading, and a position
                    // already set in readGrid is skipped.
                    if (row < numRows && column >= 0 && !((BitMatrix) parser.readGrid).get(column, row)) {
                        rawCodewords[resultOffset] = (byte) parser.readCodeword(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Shift to the start of the down-left sweep: one row down and three columns right
                // of where the last step left off.
                row++;
                column += 3;
                // Sweep down and to the left
                do {
                    if (row >= 0 && column < numColumns && !((BitMatrix) parser.readGrid).get(column, row)) {
                        rawCodewords[resultOffset] = (byte) parser.readCodeword(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                row += 3;
                column++;
            }
        } while (row < numRows || column < numColumns);
        // The number of codewords read must equal the version's total exactly; any other count
        // means the grid does not fit its version.
        if (resultOffset != ((MatrixVersion) parser.version).totalCodewords) {
            throw FormatException.getFormatInstance();
        }

        qn0 ecBlocks = version.ecBlocks;
        BlockSpec[] blockSpecs = (BlockSpec[]) ecBlocks.q;

        int totalBlocks = 0;
        // totalBlocks is the sum of the block counts of all specs, e.g. specs with 2 and 1 blocks
        // give 3.
        for (BlockSpec spec : blockSpecs) {
            totalBlocks += spec.getCount();
        }

        CodewordBlock[] dataBlocks = new CodewordBlock[totalBlocks];
        int blockCount = 0;
        // Blocks are created in spec order, each array sized for its data codewords plus
        // ecBlocks.p more.
        for (BlockSpec spec : blockSpecs) {
            int i = 0;
            while (i < spec.getCount()) {
                int dataCodewords = spec.getDataCodewords();
                int blockLength = ecBlocks.p + dataCodewords;
                dataBlocks[blockCount] = new CodewordBlock(new byte[blockLength], dataCodewords, 0);
                i++;
                blockCount++;
            }
        }

        // Spread the interleaved codewords over the blocks
        int longerBlocksTotal = dataBlocks[0].codewords.length - ecBlocks.p;
        // Codewords are interleaved round-robin, so raw codeword i * blockCount + j is codeword i
        // of block j. longerBlocksTotal starts as block 0's data count and shorterBlocksTotal, one
        // less, is the count every block shares; with 3 blocks of 5 data codewords the first loop
        // fills slots 0 to 3 from raw codewords 0 to 11.
        int shorterBlocksTotal = longerBlocksTotal - 1;
        int rawOffset = 0;
        for (int i = 0; i < shorterBlocksTotal; i++) {
            int j = 0;
            while (j < blockCount) {
                dataBlocks[j].codewords[i] = rawCodewords[rawOffset];
                j++;
                rawOffset++;
            }
        }
        // Version number 24 is the only case where the blocks differ in length: only its first
        // eight blocks get the extra data codeword, while every other version gives it to all
        // blocks.
        boolean specialVersion = version.number == 24;
        int numLongerBlocks = specialVersion ? 8 : blockCount;
        int j = 0;
        while (j < numLongerBlocks) {
            // Continuing the example, raw codewords 12 to 14 fill slot 4 of the three blocks.
            dataBlocks[j].codewords[shorterBlocksTotal] = rawCodewords[rawOffset];
            j++;
            rawOffset++;
        }
        int maxLength = dataBlocks[0].codewords.length;
        // The remaining slots are filled one per block per round. For version 24 each round starts
        // at block 8, so with 10 blocks the order is 8, 9, 0, 1 up to 7, and blocks 8 and up write
        // one slot earlier because they hold one data codeword fewer.
        for (; longerBlocksTotal < maxLength; longerBlocksTotal++) {
            int k = 0;
            while (k < blockCount) {
                int blockIndex;
                if (specialVersion) {
                    blockIndex = (k + 8) % blockCount;
                } else {
                    blockIndex = k;
                }
                int codewordIndex = specialVersion && blockIndex > 7 ? longerBlocksTotal - 1 : longerBlocksTotal;
                dataBlocks[blockIndex].codewords[codewordIndex] = rawCodewords[rawOffset];
                k++;
                rawOffset++;
            }
        }
        // A mismatch means the block specs do not add up to the version's total codeword count.
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        // The result holds only data codewords, one slot per data codeword of every block.
        int totalBytes = 0;
        for (int i = 0; i < totalBlocks; i++) {
            totalBytes += dataBlocks[i].dataCount;
        }
        byte[] resultBytes = new byte[totalBytes];

        // Correct each block and interleave its data codewords into the result
        for (int i2 = 0; i2 < totalBlocks; i2++) {
            CodewordBlock block = dataBlocks[i2];
            byte[] codewordBytes = block.codewords;
            int dataLength = block.dataCount;

            int length = codewordBytes.length;
            int[] bytesToDecode = new int[length];

            // Java bytes are signed, so & 0xff turns e.g. -1 into 255 before correction.
            for (int i = 0; i < length; i++) {
                bytesToDecode[i] = codewordBytes[i] & 0xff;
            }

            // The second argument is the block's length minus its data count; an uncorrectable
            // block surfaces to callers as ChecksumException.
            try {
                ((ActionHandler) target).decodeErrors(bytesToDecode, codewordBytes.length - dataLength);
            } catch (ReedSolomonException e) {
                throw ChecksumException.getChecksumInstance();
            }

            // Only the data part is copied back, because nothing after this reads the rest of the
            // block.
            for (int i = 0; i < dataLength; i++) {
                codewordBytes[i] = (byte) bytesToDecode[i];
            }

            // Undo the interleave: data codeword i of block i2 goes to i * totalBlocks + i2, so
            // with 2 blocks block 0 fills positions 0, 2, 4 and block 1 fills 1, 3, 5.
            for (int i = 0; i < dataLength; i++) {
                resultBytes[i * totalBlocks + i2] = codewordBytes[i];
            }
        }

        // Decode the data codewords mode by mode
        y0_2 bits = new y0_2(1, resultBytes);
        // Text goes to result; resultTrailer collects text inserted at its own front and is
        // appended after all segments, and byteSegments keeps the raw bytes of each base-256
        // segment.
        StringBuilder result = new StringBuilder(100);
        StringBuilder resultTrailer = new StringBuilder(0);
        ArrayList byteSegments = new ArrayList<>(1);
        // Decoding begins in mode 2, the single-byte mode; any other value selects a mode for one
        // pass of the outer loop.
        int mode = 2;
        modes:
        do {
            if (mode == 2) {
                boolean upperShift = false;
                do {
                    int oneByte = bits.b(8);
                    // Byte 0 is never valid in this mode.
                    if (oneByte == 0) {
                        throw FormatException.getFormatInstance();
                    }
                    // Bytes 1 to 128 are characters offset by one, e.g. 66 gives 'A' (65), or 65 +
                    // 128 after an upper shift.
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        result.append((char) (oneByte - 1));
                        // A plain character ends the inner loop; the outer loop resets to mode 2
                        // and returns here, which also drops the upper-shift flag once it has been
                        // used.
                        break;
                    }
                    // 129 sets mode 1, which ends the outer loop because its condition requires a
                    // mode other than 1.
                    if (oneByte == 129) {
                        mode = 1;
                        // continue on the labelled do-while jumps to its condition and skips the
                        // reset to mode 2, so the next pass runs the mode just chosen.
                        continue modes;
                    }
                    // Bytes 130 to 229 encode two digits: 130 gives "00", 139 gives "09" through
                    // the leading zero and 175 gives "45".
                    if (oneByte <= 229) {
                        int value = oneByte - 130;
                        if (value < 10) {
                            result.append('0');
                        }
                        result.append(value);
                    } else {
                        // 230, 231, 238, 239 and 240 latch into modes 3, 7, 5, 4 and 6
                        // respectively, each for one pass of the outer loop.
                        if (oneByte == 230) {
                            mode = 3;
                            continue modes;
                        }
                        if (oneByte == 231) {
                            mode = 7;
                            continue modes;
                        }
                        if (oneByte == 232) {
                            // 232 is FNC1 and is written as the group separator character 0x1D;
                            // 233 and 234 add nothing to the text.
                            result.append('\u001d');
                        } else if (oneByte != 233 && oneByte != 234) {
                            if (oneByte == 235) {
                                // 235 is the upper shift, adding 128 to the next character.
                                upperShift = true;
                            } else if (oneByte == 236) {
                                result.append("");
                                resultTrailer.insert(0, "");
                            } else if (oneByte == 237) {
                                result.append("");
                                resultTrailer.insert(0, "");
                            } else {
                                if (oneByte == 238) {
                                    mode = 5;
                                    continue modes;
                                }
                                if (oneByte == 239) {
                                    mode = 4;
                                    continue modes;
                                }
                                if (oneByte == 240) {
                                    mode = 6;
                                    continue modes;
                                }
                                if (oneByte != 241 && oneByte >= 242 && (oneByte != 254 || bits.a() != 0)) {
                                    throw FormatException.getFormatInstance();
                                }
                            }
                        }
                    }
                } while (bits.a() > 0);
            } else {
                // The mode value is mapped to a branch number through EnumOrdinals.ordinal; branch
                // 2 handles the C40 set, 3 the Text set, 4 ANSI X12, 5 EDIFACT and 6 base 256, and
                // any other number is a format error.
                int modeIndex = EnumOrdinals.ordinal(mode);
                if (modeIndex == 2) {
                    // Each pair of bytes yields three values through parseTwoBytes; shift records
                    // which set the next value belongs to (0 basic, 1 to 3 the shift sets) and
                    // lasts for one value only.
                    int[] cValues = new int[3];
                    int shift = 0;
                    boolean upperShift = false;
                    do {
                        if (bits.a() == 8) {
                            break;
                        }
                        int firstByte = bits.b(8);
                        // 254 unlatches back to the single-byte mode.
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bits.b(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        if (!upperShift) {
                                            // Shift 3 values map to codes from 96 up, e.g. 1 gives
                                            // 97 'a', or from 224 up after an upper shift.
                                            cValue += 96;
                                            result.append((char) cValue);
                                        } else {
                                            cValue += 224;
                                            result.append((char) cValue);
                                            upperShift = false;
                                        }
                                    } else if (cValue >= 27) {
                                        // In shift 2, 27 is FNC1, written as the group separator,
                                        // and 30 is the upper shift; 28, 29 and values above 30
                                        // are rejected.
                                        if (cValue == 27) {
                                            result.append('\u001d');
                                        } else {
                                            if (cValue != 30) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            upperShift = true;
                                        }
                                    } else {
                                        int character = CodewordTables.C40_SHIFT2[cValue];
                                        if (!upperShift) {
                                            result.append((char) character);
                                        } else {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        }
                                    }
                                } else if (!upperShift) {
                                    // Shift 1 writes the value itself as a control character, e.g.
                                    // 13 gives a carriage return.
                                    result.append((char) cValue);
                                } else {
                                    cValue += 128;
                                    result.append((char) cValue);
                                    upperShift = false;
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                // Values 0, 1 and 2 only select shift 1, 2 or 3 and write nothing.
                                shift = cValue + 1;
                            } else {
                                // Basic-set values run from 3 to 39; 40 and above cannot occur in
                                // valid data.
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                int character = CodewordTables.C40_BASIC[cValue];
                                if (upperShift) {
                                    character += 128;
                                    result.append((char) character);
                                    upperShift = false;
                                } else {
                                    result.append((char) character);
                                }
                            }
                        }
                    } while (bits.a() > 0);
                } else if (modeIndex == 3) {
                    // Same structure as the C40 branch but with the TEXT tables; shift 3 values
                    // must stay below 32 to index TEXT_SHIFT3.
                    int[] cValues = new int[3];
                    boolean upperShift = false;
                    int shift = 0;
                    do {
                        if (bits.a() == 8) {
                            break;
                        }
                        int firstByte = bits.b(8);
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bits.b(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        if (cValue >= 32) {
                                            throw FormatException.getFormatInstance();
                                        }
                                        int character = CodewordTables.TEXT_SHIFT3[cValue];
                                        if (!upperShift) {
                                            result.append((char) character);
                                        } else {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        }
                                    } else if (cValue >= 27) {
                                        if (cValue == 27) {
                                            result.append('\u001d');
                                        } else {
                                            if (cValue != 30) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            upperShift = true;
                                        }
                                    } else {
                                        int character = CodewordTables.TEXT_SHIFT2[cValue];
                                        if (!upperShift) {
                                            result.append((char) character);
                                        } else {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        }
                                    }
                                } else if (!upperShift) {
                                    result.append((char) cValue);
                                } else {
                                    cValue += 128;
                                    result.append((char) cValue);
                                    upperShift = false;
                                }
                                shift = 0;
                            } else if (cValue < 3) {
                                cValue++;
                                shift = cValue;
                            } else {
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                int character = CodewordTables.TEXT_BASIC[cValue];
                                if (upperShift) {
                                    character += 128;
                                    result.append((char) character);
                                    upperShift = false;
                                } else {
                                    result.append((char) character);
                                }
                            }
                        }
                    } while (bits.a() > 0);
                } else if (modeIndex == 4) {
                    // Values map straight to characters with no shifts: 4 + 44 gives '0' (48), 13
                    // gives '9', 14 + 51 gives 'A' (65) and 39 gives 'Z' (90).
                    int[] cValues = new int[3];
                    do {
                        if (bits.a() == 8) {
                            break;
                        }
                        int firstByte = bits.b(8);
                        if (firstByte == 254) {
                            break;
                        }
                        CodewordTables.parseTwoBytes(firstByte, bits.b(8), cValues);
                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            if (cValue == 0) {
                                result.append('\r');
                            } else if (cValue == 1) {
                                result.append('*');
                            } else if (cValue == 2) {
                                result.append('>');
                            } else if (cValue == 3) {
                                result.append(' ');
                            } else if (cValue < 14) {
                                cValue += 44;
                                result.append((char) cValue);
                            } else {
                                if (cValue >= 40) {
                                    throw FormatException.getFormatInstance();
                                }
                                cValue += 51;
                                result.append((char) cValue);
                            }
                        }
                    } while (bits.a() > 0);
                } else if (modeIndex == 5) {
                    edifact:
                    while (bits.a() > 16) {
                        // Values are six bits wide, taken four per group.
                        for (int i = 0; i < 4; i++) {
                            int edifactValue = bits.b(6);
                            if (edifactValue == 31) {
                                // Unlatch: skip to the next byte boundary
                                int bitsLeft = 8 - bits.c;
                                if (bitsLeft != 8) {
                                    bits.b(bitsLeft);
                                }
                                break edifact;
                            }
                            // Values with bit 0x20 clear are moved into the 64 to 95 range, so 1
                            // becomes 65 'A', while 33, which has the bit set, stays '!'.
                            if ((edifactValue & 0x20) == 0) {
                                edifactValue |= 0x40;
                            }
                            result.append((char) edifactValue);
                        }
                        if (bits.a() <= 0) {
                            break;
                        }
                    }
                } else {
                    if (modeIndex != 6) {
                        throw FormatException.getFormatInstance();
                    }
                    // Base-256 bytes are randomised by codeword position: the stored byte minus
                    // ((position * 149) % 255 + 1), wrapped into 0 to 255. At position 1 that
                    // subtrahend is 150, so 200 decodes to 50 and 100 decodes to 206 after adding
                    // 256.
                    int codewordPosition = bits.b + 1;
                    int firstByte = bits.b(8);
                    int position = codewordPosition + 1;
                    int count = firstByte - (codewordPosition * 149 % 255 + 1);
                    if (count < 0) {
                        count += 256;
                    }
                    // A first length of 250 or more starts a two-byte length, (first - 249) * 250
                    // plus the second, e.g. 251 followed by a decoded 10 gives 510.
                    if (count == 0) {
                        count = bits.a() / 8;
                    } else if (count >= 250) {
                        count -= 249;
                        int high = count * 250;
                        int nextByte = bits.b(8);
                        int nextPosition = position + 1;
                        int low = nextByte - (position * 149 % 255 + 1);
                        if (low < 0) {
                            low += 256;
                        }
                        count = high + low;
                        position = nextPosition;
                    }
                    if (count < 0) {
                        throw FormatException.getFormatInstance();
                    }
                    byte[] segment = new byte[count];
                    int i = 0;
                    while (i < count) {
                        if (bits.a() < 8) {
                            throw FormatException.getFormatInstance();
                        }
                        int randomized = bits.b(8);
                        int nextPosition = position + 1;
                        int value = randomized - (position * 149 % 255 + 1);
                        if (value < 0) {
                            value += 256;
                        }
                        segment[i] = (byte) value;
                        i++;
                        position = nextPosition;
                    }
                    // Each segment is kept raw in byteSegments and also appended to the text as
                    // ISO-8859-1, which maps every byte to the code point of the same value.
                    byteSegments.add(segment);
                    try {
                        result.append(new String(segment, "ISO8859_1"));
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support ISO-8859-1, so this branch is not
                        // expected to run.
                        throw new IllegalStateException("Platform does not support required encoding: " + e);
                    }
                }
            }
            // After any mode other than the single-byte one, decoding falls back to mode 2.
            mode = 2;
        } while (mode != 1 && bits.a() > 0);
        // Text gathered in resultTrailer goes after everything else.
        if (resultTrailer.length() > 0) {
            result.append(resultTrailer);
        }
        // Segments are passed as null when no base-256 segment was seen.
        return new DecoderResult(resultBytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments, null);
    }

    /**
     * commit writes synchronously, so the cleared store is on disk before this returns; the lock
     * keeps createNoBackupMarker's emptiness check from running at the same moment.
     */
    public synchronized final void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    /**
     * Wraps exc in a FailureValue for the PendingResult in target and runs ResultFuture.complete
     * only when compareAndSetValue succeeds against an expected null, so a future that already
     * holds a value is left unchanged.
     */
    public final void trySetException(Exception exc) {
        PendingResult future = (PendingResult) target;

        int state = PendingResult.defaultState;
        future.getClass();
        if (ResultFuture.atomicHelper.compareAndSetValue(future, null, new FailureValue(exc))) {
            ResultFuture.complete(future);
        }
    }

    /**
     * Logs the paid value in micros along with the ad unit id, reached through the manager of the
     * AppOpenFullScreenCallback held in target.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        Logger.log("Openads onPaidEvent id: " + adValue.getValueMicros() + "  , " + ((AppOpenAdmobManager) ((AppOpenFullScreenCallback) target).manager).appOpenAd.getAdUnitId());
    }

    /**
     * Kind 2 runs the deferred session check on the SessionManager in target; every other kind
     * blocks on the CountDownLatch in target until onSuccess, onFailure or onTaskCanceled counts
     * it down.
     */
    public final void runDeferred() {
        SessionManager manager;
        switch (kind) {
            case 2:
                manager = (SessionManager) target;

                manager.checkOnWorker();
                PreferenceStore preferences = ((Router) manager.host).preferences;
                Router.ensurePreferences(preferences);
                ((Router) manager.host).clock.getClass();
                // The session is judged against the wall clock at the moment this runs, not
                // against a time passed in.
                if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
                    preferences = ((Router) manager.host).preferences;
                    Router.ensurePreferences(preferences);
                    // The pending flag is set even when the app is not in the foreground, so a
                    // later handleForeground call starts the session instead.
                    preferences.newSessionPending.set(true);

                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                    // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; only then is
                    // the session started here, with markSession false.
                    if (runningAppProcessInfo.importance == 100) {
                        Loggers loggers = ((Router) manager.host).logger;
                        Router.ensureLogger(loggers);

                        loggers.verbose.log("Detected application was in foreground");
                        ((Router) manager.host).clock.getClass();
                        startSession(false, System.currentTimeMillis());
                    }
                }
                break;
            default:
                try {
                    ((CountDownLatch) target).await();
                } catch (Throwable th) {
                    // Any interrupt or other throwable from await is rethrown unchecked through
                    // rethrow, without wrapping.
                    throw rethrow(th);
                }
                break;
        }
    }

    /**
     * Marks a new session as pending when the stored state has timed out against timeMillis,
     * records timeMillis as the last activity and starts the session if one is pending.
     * runDeferred may already have set the flag, so a session can start here even when this call
     * finds no timeout.
     */
    public final void handleForeground(boolean markSession, long timeMillis) {
        SessionManager manager = (SessionManager) target;
        manager.checkOnWorker();
        manager.checkReady();
        PreferenceStore preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);
        if (preferences.isSessionTimedOut(timeMillis)) {
            preferences = ((Router) manager.host).preferences;
            Router.ensurePreferences(preferences);

            preferences.newSessionPending.set(true);

            q9.b();
            // With resetStoreFlag enabled the session store is also reset, and only on the
            // timed-out path.
            if (((Router) manager.host).config.isFlagEnabled(null, Flags.resetStoreFlag)) {
                ((Router) manager.host).getSessionStore().resetSession();
            }
        }
        preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);
        // The timeout test above runs before this write; startSession writes lastActivity again,
        // so both paths leave it at timeMillis.
        preferences.lastActivity.set(timeMillis);
        preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);

        if (preferences.newSessionPending.get()) {
            startSession(markSession, timeMillis);
        }
    }

    /**
     * Does nothing unless the Router host reports isActive. Otherwise it stamps lastActivity, sets
     * the session id to timeMillis in whole seconds, clears the pending flag and sends the session
     * events through the recorder; e.g. timeMillis 5,250 gives a session id of 5.
     */
    public final void startSession(boolean markSession, long timeMillis) {
        SessionManager manager = (SessionManager) target;
        manager.checkOnWorker();
        if (!((Router) manager.host).isActive()) {
            return;
        }
        PreferenceStore preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);
        preferences.lastActivity.set(timeMillis);
        ((Router) manager.host).clock.getClass();

        // elapsedRealtime feeds only the log line; every stored value comes from timeMillis.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Loggers loggers = ((Router) manager.host).logger;
        Router.ensureLogger(loggers);

        loggers.verbose.logValue("Session started, time", Long.valueOf(elapsedRealtime));
        // Integer division truncates, so 5,999 ms is still 5 s.
        long timeSeconds = timeMillis / 1000;

        EventRecorder recorder = ((Router) manager.host).recorder;
        Router.ensureRecorder(recorder);

        recorder.setUserProperty(timeMillis, timeSeconds, "auto", "");
        preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);
        preferences.sessionId.set(timeSeconds);
        preferences = ((Router) manager.host).preferences;
        Router.ensurePreferences(preferences);
        // Clearing the flag stops handleForeground from starting the same session again.
        preferences.newSessionPending.set(false);

        Bundle bundle = new Bundle();
        bundle.putLong("", timeSeconds);
        // With markerFlag on and markSession true, the bundle carries an extra value of 1.
        if (((Router) manager.host).config.isFlagEnabled(null, Flags.markerFlag)) {
            if (markSession) {
                bundle.putLong("", 1);
            }
        }

        EventRecorder sessionRecorder = ((Router) manager.host).recorder;
        Router.ensureRecorder(sessionRecorder);

        sessionRecorder.logEvent(timeMillis, bundle, "auto", "");
        ((o7_2) n7_2.p.o.zza()).getClass();
        // The extra event is sent only when extraFlag is enabled and a non-empty sessionExtra is
        // stored; TextUtils.isEmpty treats null as empty too.
        if (((Router) manager.host).config.isFlagEnabled(null, Flags.extraFlag)) {
            preferences = ((Router) manager.host).preferences;
            Router.ensurePreferences(preferences);
            String extra = preferences.sessionExtra.get();
            if (!TextUtils.isEmpty(extra)) {

                Bundle extraBundle = new Bundle();
                extraBundle.putString("", extra);
                EventRecorder extraRecorder = ((Router) manager.host).recorder;
                Router.ensureRecorder(extraRecorder);

                extraRecorder.logEvent(timeMillis, extraBundle, "auto", "");
            }
        }
    }

    /**
     * Kind 22 holds a String target and prints it between angle brackets, e.g. "abc" becomes
     * "<abc>"; every other kind uses Object's default.
     */
    @Override
    public final String toString() {
        switch (this.kind) {

            case 22: {
                String str = (String) this.target;
                return "<" + str + ">";
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Latch role, kind 4, with a count of one, so a single onSuccess, onFailure or onTaskCanceled
     * releases a runDeferred waiting on it; further count-downs have no effect.
     */
    public MultiCallback() {
        kind = 4;
        this.target = new CountDownLatch(1);
    }

    /**
     * Kind 15 takes SharedDefaults.VALUE; every other kind gets an ActionHandler over
     * GaloisField.DATA_MATRIX_256, the target decodeMatrix expects.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {

                this.target = new ActionHandler(11, GaloisField.DATA_MATRIX_256);
                break;
            }

            case 15: {
                this.target = SharedDefaults.VALUE;

                break;
            }
        }

    }

    /**
     * Reflection role, kind 12; field.getClass() throws NullPointerException on a null field
     * before anything is stored.
     */
    public MultiCallback(Field field) {
        this.kind = 12;
        field.getClass();
        this.target = field;
    }

    /**
     * Shared-preferences role, kind 11: the preferences must be in target before
     * createNoBackupMarker runs because that method reads them; mode 0 is Context.MODE_PRIVATE.
     */
    public MultiCallback(Context context) {
        kind = 11;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        createNoBackupMarker(context);
    }

    /**
     * Binding role, kind 13, storing the argument as target.
     */
    public MultiCallback(n_2 binding) {
        this(13, binding);
    }

    /**
     * Toggle-group role, kind 6, storing the argument as target.
     */
    public MultiCallback(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(6, materialButtonToggleGroup);
    }

    /**
     * Sets kind 8 and configures the given behaviour: both values are clamped into 0 to 1, so 0.1
     * and 0.6 are kept as they are, and d is set to 0; getClass throws on a null argument first.
     */
    public MultiCallback(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 8;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        swipeDismissBehavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        swipeDismissBehavior.d = 0;
    }

    /**
     * All three outcomes count down the same latch, so a waiter in runDeferred wakes on success,
     * failure or cancellation alike.
     */
    @Override
    public final void onTaskCanceled() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * The exception is ignored; a failure only releases the latch.
     */
    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * The cast succeeds only when the stored target is a java.lang.reflect.Type.
     */
    @Override
    public final Type getType() {
        return (Type) this.target;
    }

    /**
     * The result value is ignored; success only releases the latch.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) target).countDown();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so checked throwables such as
        // InterruptedException pass through unchanged; the RuntimeException return type only lets
        // callers write throw rethrow(th).
        throw (T) thrown;
    }
}
