// Stand-in for the Mediation Test Suite's search panel: mode, position, items and filter.
package panels;

import java.util.ArrayList;

import adapters.ItemFilter;

public class SearchPanel {
    public int mode;
    public int position;
    public ArrayList items = new ArrayList();
    public ItemFilter itemFilter = new ItemFilter();
}
