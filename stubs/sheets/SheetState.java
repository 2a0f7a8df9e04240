// Stand-in for Material's bottom sheet state settler: pending flag, sheet behaviour, target state.
package sheets;

public class SheetState {
    public boolean pending;
    public Object sheet;
    public int state;
    public int settledState;

    public void settleTo(int state) {
        this.settledState = state;
    }
}
