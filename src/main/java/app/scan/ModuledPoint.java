package app.scan;

import q6.k_2;

/**
 * A point carrying a module-size estimate and a count, which PointComparator uses for ordering.
 */
public final class ModuledPoint extends k_2 {
    public final float estimatedModuleSize;
    public final int count;

    public ModuledPoint(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
