// Stand-in for Material's obfuscated dialog class r4.e_2 (the exit dialog's window): a plain android.app.Dialog.
package r4;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {
    public e_2(Context context) {
        super(context);
    }
}
