// Stand-in for Material's AppBarLayout (decision 7): the obfuscated insets field u, status-bar foreground I and the top inset.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat u;
    public Object I;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return u != null ? u.getSystemWindowInsetTop() : 0;
    }
}
