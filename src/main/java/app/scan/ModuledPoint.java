/*
 * Extends a ZXing ResultPoint with two values fixed at construction: an estimated module size and
 * a count.
 */
package app.scan;

import com.google.zxing.ResultPoint;

public final class ModuledPoint extends ResultPoint {
    public final float estimatedModuleSize;
    public final int count;

    public ModuledPoint(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
