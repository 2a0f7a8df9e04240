// Stand-in for AndroidX's internal list auto-scroll helper: its flags, scroller state and target views.
package scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollerState scroller = new ScrollerState();
    public View target;
    public ListView listTarget;

    public boolean shouldAnimate() {
        return listTarget != null;
    }
}
