// Stand-in for AndroidX's ViewDragHelper (internal state calls only).
package dragging;

public class DragHelper {
    public static final int STATE_SETTLING = 2;

    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSettling() {
        return state == STATE_SETTLING;
    }
}
