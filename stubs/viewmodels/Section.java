// Stand-in for the Mediation Test Suite's section: its items, category and title.
package viewmodels;

import java.util.ArrayList;
import java.util.List;

import categories.Category;

public class Section {
    public List sectionItems;
    public Category category;
    public int titleRes;

    public Section(ArrayList items, Category category, int titleRes) {
        this.sectionItems = items;
        this.category = category;
        this.titleRes = titleRes;
    }
}
