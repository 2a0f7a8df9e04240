// Stand-in for AndroidX's ListViewCompat scroll helper.
package scroll;

import android.widget.ListView;

public class ScrollHelper {
    public static void scrollBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
