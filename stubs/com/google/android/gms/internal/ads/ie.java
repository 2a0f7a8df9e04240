// Stand-in for Play services ads internal ie (flag holder): d holds the search-ad path.
package com.google.android.gms.internal.ads;

public class ie {
    public static final ie d = new ie("");

    private final Object value;

    public ie(Object value) {
        this.value = value;
    }

    public Object j() {
        return value;
    }
}
