// Stand-in for the Mediation Test Suite's filter run: filtering keeps the term on the filter.
package filtering;

import adapters.ItemFilter;

public class FilterTask {
    public final ItemFilter itemFilter;

    public FilterTask(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    public void filter(CharSequence term) {
        itemFilter.filterTerm = term;
    }
}
