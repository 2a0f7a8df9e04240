/*
 * Shows a permission screen whose two switches reflect whether camera and external-storage write
 * access are granted, plus a next button that starts hidden. onCreate reads the optional "value"
 * extra, copies the current grants onto the switches without asking for anything, and binds
 * PermissionClickListener instances with indices 0 to 3 to the two switches, the back button and
 * the next button. The two update methods can also request a permission under codes 123 and 124.
 * onRequestPermissionsResult answers those codes by re-reading both grants, and shows the next
 * button only when the camera check passes.
 */
package com.pelretro.qrcode.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import androidx.core.app.ActivityCompat;

import app.ads.AdsHelper;
import app.scan.ResultHandler;
import app.ui.listener.PermissionClickListener;

public class MainPermissionActivity extends Activity {

    public static final int DEFAULT_STATE = 0;

    public ResultHandler backController = null;
    public SwitchCompat cameraSwitch;
    public SwitchCompat mediaSwitch;
    public AppCompatButton nextButton;
    public boolean cameraGranted = false;
    /**
     * Holds the "value" intent extra, where "-1" means the extra was absent, because onCreate
     * turns a null extra into "-1".
     */
    public String extraValue = "-1";

    /**
     * Sets cameraGranted and the camera switch from the live permission check. With
     * requestIfNeeded true and no grant, it also asks for the camera under code 123, and the
     * answer arrives in onRequestPermissionsResult.
     */
    public final void updateCameraPermission(boolean requestIfNeeded) {
        //Kiểm tra quyền truy cập camera
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            cameraGranted = false;
            cameraSwitch.setChecked(cameraGranted);

            if (requestIfNeeded) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
            }

        } else {
            cameraGranted = true;
            cameraSwitch.setChecked(cameraGranted);
        }
    }

    /**
     * Works like updateCameraPermission but for write access to external storage, using code 124.
     * It keeps no flag, so only the switch records this state.
     */
    public final void updateStoragePermission(boolean requestIfNeeded) {
        //Kiểm tra quyền truy cập bộ nhớ
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mediaSwitch.setChecked(false);

            if (requestIfNeeded) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        124);
            }
        } else {
            mediaSwitch.setChecked(true);
        }
    }

    @Override
    public final void onBackPressed() {

        // Any value other than "-1", compared without case, just closes this screen; with no extra
        // the exit goes through backController.
        if (!extraValue.equalsIgnoreCase("-1")) {
            finish();
            return;
        }

        //Goi ham dong app
        backController.handleExit();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_main);
        backController = new ResultHandler(this);
        cameraSwitch = findViewById(R.id.switchCameraPermission);
        mediaSwitch = findViewById(R.id.switchMediaPermission);
        nextButton = findViewById(R.id.btnNextAction);

        // Stays hidden here even when the camera is already granted; only
        // onRequestPermissionsResult makes it visible.
        nextButton.setVisibility(View.INVISIBLE);

        try {
            extraValue = getIntent().getStringExtra("value");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extraValue == null) {
            extraValue = "-1";
        }


        // Taọ ads
        FrameLayout topAdContainer = findViewById(R.id.fl_adplaceholder);
        AdsHelper.showNativeAd(this, topAdContainer, false, true);

        // Passing false means the switches only mirror the current grants on start, and no system
        // dialog appears.
        updateCameraPermission(false);
        updateStoragePermission(false);

        cameraSwitch.setOnClickListener(new PermissionClickListener(this, 0));
        mediaSwitch.setOnClickListener(new PermissionClickListener(this, 1));
        findViewById(R.id.buttonBack).setOnClickListener(new PermissionClickListener(this, 2));

        nextButton.setOnClickListener(new PermissionClickListener(this, 3));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = true;
                    cameraSwitch.setChecked(true);
                    // Cleared so that the updateCameraPermission call below alone decides
                    // cameraGranted, and with it whether the next button appears.
                    cameraGranted = false;
                    updateCameraPermission(false);
                    updateStoragePermission(false);

                    if (cameraGranted) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this.getApplication(), "Missing permissions CAMERA device!", Toast.LENGTH_SHORT).show();
                    cameraGranted = false;
                    cameraSwitch.setChecked(false);
                }
                break;

            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mediaSwitch.setChecked(true);
                    // A storage grant also re-reads the camera grant, so either result can reveal
                    // the next button as long as the camera is granted.
                    cameraGranted = false;
                    updateCameraPermission(false);
                    updateStoragePermission(false);
                    if (cameraGranted) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this.getApplication(),
                            "Missing permissions WRITE_EXTERNAL_STORAGE device!", Toast.LENGTH_SHORT).show();
                    mediaSwitch.setChecked(false);
                }
                break;

            default:
                break;
        }
    }


}
