// Stand-in for ViewModelProvider.Factory (obfuscated s0).
package androidx.lifecycle;

import viewmodel.ModelExtras;

public interface s0_2 {
    r0_2 d(Class modelClass);

    r0_2 m(Class modelClass, ModelExtras extras);
}
