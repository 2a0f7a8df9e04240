// Stand-in for Tink's shaded key parser interface (k51).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface k51 {
    androidx.activity.result.d_2 o(f61 keyData) throws GeneralSecurityException;
}
