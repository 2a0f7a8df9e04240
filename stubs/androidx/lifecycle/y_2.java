// Stand-in for LiveData's internals (y): lock a, pending value f, the not-set marker k_3 and setValue h().
package androidx.lifecycle;

public class y_2 {
    public static final Object k_3 = new Object();

    public final Object a = new Object();
    public volatile Object f = k_3;
    public Object value;

    public void h(Object value) {
        this.value = value;
    }
}
