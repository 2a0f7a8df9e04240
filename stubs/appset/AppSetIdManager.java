// Stand-in for Play services' app set ID store: the context whose preferences hold the ID.
package appset;

import android.content.Context;

public class AppSetIdManager {
    public Context context;
}
