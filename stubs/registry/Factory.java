// Stand-in for the Mediation Test Suite's UI factory and settings.
package registry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import categories.Category;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import viewmodels.ItemEntry;

public class Factory {
    private static final Factory instance = new Factory();
    private static final Settings settings = new Settings();

    public static Factory get() {
        return instance;
    }

    public static Settings settings() {
        return settings;
    }

    public Sections sections(Collection items) {
        return new Sections();
    }

    public int emptyMessage(Category category) {
        return 0;
    }

    public boolean bannerEnabled() {
        return false;
    }

    public ItemEntry itemFor(ConfigurationItem item) {
        return new ItemEntry(item);
    }

    /** Stand-in for the suite's settings. */
    public static class Settings {
        public boolean testDevice;
    }

    /** Stand-in for the sections by position. */
    public static class Sections {
        public Map sectionMap = new HashMap();
    }
}
