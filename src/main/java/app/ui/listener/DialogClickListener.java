/*
 * Handles the two buttons of the rate dialog that SettingClickListener builds. Index 0 dismisses
 * the dialog and opens the app's Play Store listing, and any other index only dismisses it.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelretro.qrcode.barcode.SettingAppMain;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final SettingAppMain settingActivity;

    public DialogClickListener(SettingAppMain settingActivity, int index) {
        this.index = index;
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0: {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link is built from the running package name, so it always points at the
                // installed app. startActivity throws if no app can handle ACTION_VIEW for it.
                intent.setData(Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + settingActivity.getPackageName()
                ));
                settingActivity.startActivity(intent);
                break;
            }

            default: {
                dialog.cancel();
                break;
            }
        }
    }
}
