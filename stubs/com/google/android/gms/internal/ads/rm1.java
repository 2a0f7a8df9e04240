// Stand-in for Play services ads internal rm1 (codec utilities): its codec-name pattern a.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public class rm1 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");
}
