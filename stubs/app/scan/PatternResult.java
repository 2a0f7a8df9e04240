// Stand-in for ZXing's AlignmentPattern (package-private constructor): a point with its estimated module size.
package app.scan;

import com.google.zxing.ResultPoint;

public final class PatternResult extends ResultPoint {
    public final float estimatedModuleSize;

    public PatternResult(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
