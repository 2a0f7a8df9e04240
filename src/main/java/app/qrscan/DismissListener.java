/*
 * Dialog button listener that only dismisses the dialog. The kind chosen at construction makes no
 * difference to what a click does.
 */
package app.qrscan;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch(this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
