// Stand-in for the Mediation Test Suite's selectable list item.
package viewmodels;

public class ItemSelectable {
    public boolean selected;
}
