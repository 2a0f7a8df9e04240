// Stand-in for Play services ads internal r20 (error receiver): i() takes the error.
package com.google.android.gms.internal.ads;

public class r20 {
    public Object error;

    public void i(Object error) {
        this.error = error;
    }
}
