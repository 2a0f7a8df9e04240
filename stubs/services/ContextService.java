// Stand-in for a Play services basement service (obfuscated): keeps the context it was created with.
package services;

import android.content.Context;

public class ContextService {
    public final Context context;
    public final int kind;

    public ContextService(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
