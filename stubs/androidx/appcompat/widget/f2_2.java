// Stand-in for AppCompat's internal drop-down list view (f2): pending state z and a public drawableStateChanged().
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class f2_2 extends ListView {
    public Object z;

    public f2_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
