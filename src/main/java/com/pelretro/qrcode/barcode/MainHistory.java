package com.pelretro.qrcode.barcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.ads.LaunchTask;

import java.util.List;

/**
 * Lists the saved scans. LaunchTask mode 1 loads them from HistoryStore and fills listviewHistory;
 * an empty history shows a toast and closes the screen.
 */
public class MainHistory extends Activity {

    public Activity activity;
    public List<String> historyList;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_history);
        activity = this;

        // Back button
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        new LaunchTask(this, 1).execute();
    }
}
