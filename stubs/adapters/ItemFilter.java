// Stand-in for the Mediation Test Suite's list filter: the current search term.
package adapters;

public class ItemFilter {
    public CharSequence filterTerm;
}
