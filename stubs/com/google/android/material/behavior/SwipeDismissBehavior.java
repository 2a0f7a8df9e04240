// Stand-in for Material's SwipeDismissBehavior (not served, decision 7): d = swipe direction, f/g = drag alpha thresholds, s(View) = may the view be swiped away.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d;
    public float f;
    public float g;

    public boolean s(View view) {
        return true;
    }
}
