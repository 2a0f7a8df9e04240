// Stand-in for Material's SideSheetBehavior (decision 7): the obfuscated edge offsets l and m.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int l, m;
}
