// Stand-in for the Mediation Test Suite's list header: the string resource of its title.
package viewmodels;

public class Header {
    public final int titleRes;

    public Header(int titleRes) {
        this.titleRes = titleRes;
    }
}
