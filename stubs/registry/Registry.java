// Stand-in for the Mediation Test Suite's data store: configuration items and the app context.
package registry;

import android.content.Context;

import java.util.HashMap;

public class Registry {
    public static HashMap entries = new HashMap();
    public static Context appContext;

    public static Context context() {
        return appContext;
    }
}
