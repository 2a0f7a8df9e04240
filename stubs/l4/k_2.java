// Stand-in for an obfuscated Play services basement holder (l4.k_2): a lock and the pending operation it guards.
package l4;

import app.tasks.Cancelable;

public class k_2 {
    public final Object q = new Object();
    public Cancelable r;
}
