// Stand-in for the Mediation Test Suite's configuration item row (sorted by the item's name).
package viewmodels;

import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;

public class ItemEntry implements Comparable<ItemEntry> {
    public final ConfigurationItem item;
    public String name = "";

    public ItemEntry(ConfigurationItem item) {
        this.item = item;
    }

    @Override
    public int compareTo(ItemEntry other) {
        return name.compareTo(other.name);
    }
}
