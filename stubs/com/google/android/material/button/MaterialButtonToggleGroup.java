// Stand-in for Material's MaterialButtonToggleGroup (not served, decision 7); the code only passes it around.
package com.google.android.material.button;

public class MaterialButtonToggleGroup {
}
