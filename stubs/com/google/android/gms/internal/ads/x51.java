// Stand-in for Play services ads internal x51 (JSON transform).
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface x51 {
    Object zza_3(Object o) throws JSONException;
}
