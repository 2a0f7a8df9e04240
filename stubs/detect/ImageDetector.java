// Stand-in for ZXing's package-private Data Matrix detector internals (image + WhiteRectangleDetector, transition counting, grid sampling) and its DetectorResult (bits + points), as DataMatrixReader uses them.
package detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.Map;

import ranking.ScoredPair;

public final class ImageDetector {
    /** A WhiteRectangleDetector for the detector role, the found corner points for the result role. */
    public Object detector;
    public Object image;

    public ImageDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.detector = new WhiteRectangleDetector(image);
    }

    /**
     * The int argument is ignored, and the bits and corner points are kept unchecked, which is all
     * that ZXing's DetectorResult holds.
     */
    public ImageDetector(BitMatrix bits, int unused, ResultPoint[] points) {
        this.image = bits;
        this.detector = points;
    }

    public BitMatrix getBitMatrix() {
        return (BitMatrix) image;
    }

    public BitMatrix toBitMatrix() {
        return (BitMatrix) image;
    }

    public boolean isValid(ResultPoint p) {
        BitMatrix bits = (BitMatrix) image;
        return p.getX() >= 0 && p.getX() < bits.getWidth() && p.getY() >= 0 && p.getY() < bits.getHeight();
    }

    /** Number of black/white changes on the straight line between the two points. */
    public ScoredPair transitionsBetween(ResultPoint from, ResultPoint to) {
        BitMatrix bits = (BitMatrix) image;
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int t = fromX; fromX = fromY; fromY = t;
            t = toX; toX = toY; toY = t;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = bits.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = bits.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new ScoredPair(from, to, transitions);
    }

    public static void increment(Map table, ResultPoint key) {
        Integer value = (Integer) table.get(key);
        table.put(key, value == null ? 1 : value + 1);
    }

    public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                                       ResultPoint bottomRight, ResultPoint topRight,
                                       int dimensionX, int dimensionY) throws NotFoundException {
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f, dimensionX - 0.5f, 0.5f, dimensionX - 0.5f, dimensionY - 0.5f, 0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }
}
