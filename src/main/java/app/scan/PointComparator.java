/*
 * Orders ModuledPoint values in one of two ways chosen by mode. Mode 0 puts a higher count first
 * and breaks ties by closeness to a fixed average module size; any other mode orders by distance
 * from that average alone. compare delegates to compareValues, which reads the public, non-final
 * mode field on every call, so changing it alters later orderings.
 */
package app.scan;

import java.io.Serializable;
import java.util.Comparator;

public final class PointComparator implements Serializable, Comparator<ModuledPoint> {
    public int mode;
    public final float average;

    // Any stage other than 1 selects the count-first ordering.
    public PointComparator(float f, int stage) {
        this(stage != 1 ? 0 : 1, f);
    }

    public PointComparator(int mode, float f) {
        this.mode = mode;
        this.average = f;
    }

    /**
     * Take average 2.0 and sizes 1.5 and 3.0 with equal counts: mode 0 puts 1.5 first (distance
     * 0.5 against 1.0), while mode 1 puts 3.0 first.
     */
    public final int compareValues(ModuledPoint o1, ModuledPoint o2) {
        switch (this.mode) {
            case 0:
                {
                    // Higher count first, then closest to the average module size.
                    if (o2.count == o1.count) {
                        float dA = Math.abs(o2.estimatedModuleSize - this.average);
                        float dB = Math.abs(o1.estimatedModuleSize - this.average);
                        return dA < dB ? 1 : dA == dB ? 0 : -1;
                    }
                    return o2.count - o1.count;
                }
            default:
                {
                    // Furthest from the average module size first.
                    float dA = Math.abs(o2.estimatedModuleSize - this.average);
                    float dB = Math.abs(o1.estimatedModuleSize - this.average);
                    return dA < dB ? -1 : dA == dB ? 0 : 1;
                }
        }
    }

    @Override // java.util.Comparator
    public final int compare(ModuledPoint o1, ModuledPoint o2) {
        return compareValues(o1, o2);
    }
}
