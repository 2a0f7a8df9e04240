package com.pelretro.qrcode.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.SettingClickListener;

public class SettingAppMain extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getDelegate().requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_setting_app);
        ((LinearLayout) findViewById(R.id.ratting_menu)).setOnClickListener(new SettingClickListener(
                this, 3));
        ((LinearLayout) findViewById(R.id.share_menu)).setOnClickListener(new SettingClickListener(
                this, 4));
        ((LinearLayout) findViewById(R.id.policy_menu)).setOnClickListener(new SettingClickListener(
                this, 5));
        ((LinearLayout) findViewById(R.id.dev_menu)).setOnClickListener(new SettingClickListener(
                this, 6));
        // Every SettingClickListener gets this activity and its own action index, 0 to 6, one per
        // view.
        findViewById(R.id.menu_back).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.btnPermission).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.btnIntro).setOnClickListener(new SettingClickListener(this, 2));
    }

    /**
     * Shares a plain-text store link built from the package name, through a system chooser.
     */
    public void shareApp(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    @Override
    public final void onBackPressed() {
        // Back always closes this screen.
        finish();
    }
}
