/*
 * Dispatches the settings screen buttons by index. 0 closes settings, 1 and 2 open the permission
 * and welcome screens with a value extra of ok, and 3 shows the rating dialog. 4 passes the
 * clicked view to shareApp, 5 opens the privacy policy page in WebActivity, and any other index
 * opens the about page there.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.pelretro.qrcode.barcode.MainPermissionActivity;
import com.pelretro.qrcode.barcode.R;
import com.pelretro.qrcode.barcode.SettingAppMain;
import com.pelretro.qrcode.barcode.WebActivity;
import com.sdk.introsplash.intro.WelcomeActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingAppMain activity;

    public SettingClickListener(SettingAppMain activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                break;

            case 1:
                // Settings is not finished here, so it stays on the back stack under the screen
                // that opens.
                activity.startActivity(
                        new Intent(activity, MainPermissionActivity.class).putExtra("value", "ok")
                );
                break;

            case 2:
                activity.startActivity(
                        new Intent(activity, WelcomeActivity.class).putExtra("value", "ok")
                );
                break;

            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Inflating with a null parent means the layout root's own layout params are
                // ignored; the dialog supplies the container.
                builder.setView(LayoutInflater.from(activity).inflate(R.layout.ratting, null));
                builder.setTitle("Rate our app");
                // DialogClickListener 0 opens the Play Store listing and 1 only cancels; both
                // dismiss the dialog first.
                builder.setPositiveButton("YES", new DialogClickListener(activity, 0));
                builder.setNegativeButton("Cancel", new DialogClickListener(activity, 1));
                builder.create().show();
                break;
            }

            case 4:
                activity.shareApp(view);
                break;

            case 5:
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), WebActivity.class)
                                .putExtra("URL", "privacy_policy.html")
                                .putExtra("TITLE", "Privacy Policy")
                );
                break;

            default:
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), WebActivity.class)
                                .putExtra("URL", "infomation_app.html")
                                .putExtra("TITLE", "About App")
                );
                break;
        }
    }
}
