/*
 * Shows a full-screen settings menu. Each of its seven rows gets a SettingClickListener bound to
 * this activity with an action code from 0 to 6, so the listener decides what each row does.
 * shareApp sends the app's store link through a system chooser, and back simply finishes.
 */
package com.pelretro.qrcode.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.SettingClickListener;

public class SettingAppMain extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called through the AppCompat delegate, before setContentView, so the title bar is
        // dropped.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_app);
        // Codes 3–6 go to the menu rows, and 0–2 go to the back, permission and intro buttons.
        findViewById(R.id.ratting_menu).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.share_menu).setOnClickListener(new SettingClickListener(this, 4));
        findViewById(R.id.policy_menu).setOnClickListener(new SettingClickListener(this, 5));
        findViewById(R.id.dev_menu).setOnClickListener(new SettingClickListener(this, 6));
        findViewById(R.id.menu_back).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.btnPermission).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.btnIntro).setOnClickListener(new SettingClickListener(this, 2));
    }

    /**
     * Takes a View, matching the signature of a layout onClick handler. The link ends with this
     * package name, so it names whichever build is installed.
     */
    public void shareApp(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
        startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    @Override
    public final void onBackPressed() {
        // Ends the screen directly instead of running the default back handling.
        finish();
    }
}
