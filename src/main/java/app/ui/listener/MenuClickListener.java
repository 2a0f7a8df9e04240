package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.pelretro.qrcode.barcode.MainHistory;
import com.pelretro.qrcode.barcode.MainHomeActivity;

import androidx.core.app.ActivityCompat;

/**
 * Home-screen menu buttons: 0 goes back, 1 and 2 call initStep(0) and initStep(1), and any
 * other value opens history.
 */
public final class MenuClickListener
implements View.OnClickListener {
    public final int index;
    public final MainHomeActivity activity;

    public MenuClickListener(MainHomeActivity mainHomeActivity, int index) {
        this.index = index;
        this.activity = mainHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                activity.initStep(0);
                break;

            case 2:
                activity.initStep(1);
                break;

            default:
                // Without the permission, the request uses code 124, the same as
                // ResultClickListener, and history is not opened on this click.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                } else {
                    activity.startActivity(new Intent(activity, MainHistory.class));
                }
                break;
        }
    }
}
