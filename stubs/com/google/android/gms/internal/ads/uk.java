// Stand-in for Play services ads internal uk (extractors factory).
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface uk {
    xq1[] b(Uri uri, Map map);
}
