// Stand-in for the Mediation Test Suite's banner list item.
package viewmodels;

public class BannerItem {
}
