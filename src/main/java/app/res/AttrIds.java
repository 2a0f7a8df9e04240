package app.res;

/**
 * Resource ids in a fixed order; each position is an index, so keep the order.
 */
public abstract class AttrIds {
    // Attribute resource ids
    public static final int[] ATTR_IDS = {2130903043, 2130903044};
}
