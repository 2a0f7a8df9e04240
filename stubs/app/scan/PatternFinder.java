// Stand-in for ZXing's package-private AlignmentPatternFinder state and checks as app.scan.ResultHandler.findPattern drives them (no vertical cross-check).
package app.scan;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

public final class PatternFinder {
    public final BitMatrix image;
    public final List candidates = new ArrayList();
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final ResultPointCallback callback;

    public PatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize,
                         ResultPointCallback callback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.callback = callback;
    }

    /** Each of the three runs is within half a module of the module size. */
    public boolean isCross(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Records the run centred before column end on row i; returns the combined pattern when a
     * close candidate was seen before, else null.
     */
    public PatternResult confirmCandidate(int i, int end, int[] stateCount) {
        float centerX = (end - stateCount[2]) - stateCount[1] / 2.0f;
        float centerY = i;
        float size = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
        for (Object o : candidates) {
            PatternResult c = (PatternResult) o;
            if (Math.abs(centerY - c.getY()) <= size && Math.abs(centerX - c.getX()) <= size) {
                return new PatternResult((c.getX() + centerX) / 2.0f, (c.getY() + centerY) / 2.0f,
                        (c.estimatedModuleSize + size) / 2.0f);
            }
        }
        PatternResult point = new PatternResult(centerX, centerY, size);
        candidates.add(point);
        if (callback != null) {
            callback.foundPossibleResultPoint(point);
        }
        return null;
    }
}
