/*
 * Shows a scanned text passed in the "got_qr_scan_relult" extra and, when the "savemode" extra is
 * "1", stores it in HistoryStore during onCreate. The buttons and the text view get
 * ResultClickListener instances with indices 0 to 4. copyToClipboard puts resultContent on the
 * clipboard, and a granted storage request with code 124 opens MainHistory.
 */
package com.pelretro.qrcode.barcode;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.history.HistoryStore;
import app.ui.listener.ResultClickListener;

public class MainResultScan extends Activity {

    public static final int DEFAULT_STATE = 0;

    public String resultContent = "";
    public String saveMode = "0";

    public TextView resultText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_main_result_scan);

        Intent intent = this.getIntent();
        resultContent = intent.getStringExtra("got_qr_scan_relult");
        // A missing savemode extra leaves saveMode null; the equalsIgnoreCase call below then
        // throws, the catch handles it, and nothing is saved.
        saveMode = intent.getStringExtra("savemode");

        resultText = this.findViewById(R.id.tvEqualScan);
        resultText.setText(resultContent);

        // Back button
        this.findViewById(R.id.buttonBack).setOnClickListener(new ResultClickListener(this, 0));

        //Copy text
        this.findViewById(R.id.button_copy_text).setOnClickListener(new ResultClickListener(this, 1));

        resultText.setOnClickListener(new ResultClickListener(this, 2));

        this.findViewById(R.id.button_search).setOnClickListener(new ResultClickListener(this, 3));

        this.findViewById(R.id.button_start_history).setOnClickListener(new ResultClickListener(this, 4));


        try {

            // Only "1", in any case, saves; MainHomeActivity passes "1" for contents returned by
            // its scanner.
            if (saveMode.equalsIgnoreCase("1")) {
                // luu vao lich su
                HistoryStore historyStore = new HistoryStore(getApplicationContext());
                // The store is opened before save and closed after it. If open or save throws,
                // close is skipped and the exception is only printed.
                historyStore.open();
                historyStore.save(resultContent);
                historyStore.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Static and given the activity so a listener can call it. The clip label is fixed, and any
     * failure on the clipboard path shows a failure toast instead of crashing.
     */
    public static void copyToClipboard(MainResultScan scan) {

        try {
            ClipboardManager clipboard = (ClipboardManager) scan.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Equal Scan", scan.resultContent);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(scan.getApplication(),
                    "Copy done!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(scan.getApplication(),
                    "Can't Copy text!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 124:
                boolean hasPermission = false;
                // An empty grantResults array counts as denied, so the toast is shown instead of
                // opening the history.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }

                if (hasPermission) {
                    Intent intent = new Intent(this, MainHistory.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this.getApplication(), "Missing permissions WRITE_EXTERNAL_STORAGE device!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;

        }
    }

}
