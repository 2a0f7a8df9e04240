// Stand-in for Tink's shaded primitive constructor interface (f51).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface f51 {
    s61 p(androidx.activity.result.d_2 key) throws GeneralSecurityException;
}
