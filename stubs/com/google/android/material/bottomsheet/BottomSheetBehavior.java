// Stand-in for Material's BottomSheetBehavior (decision 7): the obfuscated callback list W.
package com.google.android.material.bottomsheet;

import java.util.ArrayList;

public class BottomSheetBehavior {
    public final ArrayList W = new ArrayList();
    public dragging.DragHelper M;
    public int L;

    public void D(int state) {
        this.L = state;
    }
}
