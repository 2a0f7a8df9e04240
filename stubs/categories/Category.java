// Stand-in for the Mediation Test Suite's item category.
package categories;

public enum Category {
    SEARCH
}
