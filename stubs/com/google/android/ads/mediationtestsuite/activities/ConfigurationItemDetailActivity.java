// Stand-in for the Mediation Test Suite's ConfigurationItemDetailActivity (obfuscated members only).
package com.google.android.ads.mediationtestsuite.activities;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;

public class ConfigurationItemDetailActivity extends Activity {
    public Object O;
    public Object P;
    public Collection Q = new ArrayList();
    public ListHolder R = new ListHolder();

    public static void s(Object first, Object second) {
    }

    /** Stand-in for the item list: o is its adapter. */
    public static class ListHolder {
        public Notifier o = new Notifier();
    }

    /** Stand-in for the adapter: b() tells it the data changed. */
    public static class Notifier {
        public int changes;

        public void b() {
            changes++;
        }
    }
}
