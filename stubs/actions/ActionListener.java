// Stand-in for a Play services ads internal action interface.
package actions;

import com.google.android.gms.internal.ads.a_2;

public interface ActionListener {
    void c(Object target, a_2 argument);
}
