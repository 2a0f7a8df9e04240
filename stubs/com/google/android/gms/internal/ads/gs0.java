// Stand-in for Play services ads internal gs0 (JSON to value).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface gs0 {
    Object n(JSONObject object);
}
