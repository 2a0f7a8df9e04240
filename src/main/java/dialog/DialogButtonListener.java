package dialog;

import android.content.DialogInterface;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.QrCodeActivity;

import app.qrscan.CallbackDialogListener;
import app.qrscan.DismissListener;
import app.ui.listener.AdCloseListener;
import app.ui.listener.ResultHandler;

/**
 * Button of the scan dialogs. Kind 4 (home result) and 5 (QR screen result) dismiss and resume the
 * live scan; kind 6 (read failed) only dismisses. For 4 and 5 target is the ResultHandler that
 * showed the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 4:
                new CallbackDialogListener(new AdCloseListener(
                        (MainHomeActivity) ((ResultHandler) this.target).activityRef.get(), 0)).onClick(dialog, which);
                return;
            case 5:
                new CallbackDialogListener(
                        ((QrCodeActivity) ((ResultHandler) this.target).activityRef.get()).decodeCallback).onClick(dialog, which);
                return;
            default:
                new DismissListener(0).onClick(dialog, which);
        }
    }
}
