// Stand-in for Play measurement's stored state: the backgrounded flag.
package measurement;

public class PersistedState {
    public final BooleanValue backgrounded = new BooleanValue();

    /** A stored boolean. */
    public static class BooleanValue {
        public boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }
}
