// Stand-in for ProcessLifecycleOwner's internals (h0): counters, flags and its registry t.
package androidx.lifecycle;

public class h0_2 {
    public int p;
    public int o;
    public boolean q;
    public boolean r;
    public final Registry t = new Registry();

    /** Stand-in for the registry: e() records the event handled. */
    public static class Registry {
        public Lifecycle.Event lastEvent;

        public void e(Lifecycle.Event event) {
            this.lastEvent = event;
        }
    }
}
