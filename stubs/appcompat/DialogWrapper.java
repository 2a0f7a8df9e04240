// Stand-in for AppCompat's dialog wrapper used by the Mediation Test Suite.
package appcompat;

import android.app.Dialog;

public class DialogWrapper {
    public Dialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
