/*
 * Shows a full-screen activity without a title bar that reads an asset file, named by the "URL"
 * intent extra, and shows its contents as HTML text under a heading taken from the "TITLE" extra.
 * The file is loaded only when a title is present. Both back paths end in the superclass's
 * onBackPressed.
 */
package com.pelretro.qrcode.barcode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import logging.Logger;
import androidx.core.text.HtmlCompat;

public class WebActivity extends AppCompatActivity {

    /**
     * Logs the clicked view and leaves through onBackPressed, which here only calls the
     * superclass.
     */
    public void onClickBack(View view) {
        Log.d("TAG", "onclickAggrement: " + view);
        this.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView at the end of this setup, or
        // Android refuses them.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        if (intent != null) {
            String filePath = intent.getStringExtra("URL");
            String title = intent.getStringExtra("TITLE");
            // Without a TITLE extra nothing is loaded, even when a URL extra is present.
            if (title != null) {
                Logger.log("title: " + title);
                TextView titleView = findViewById(R.id.tvtitle);
                titleView.setText(title);
                TextView contentView = findViewById(R.id.web_view);
                // Stays empty if the asset cannot be opened or read, so an empty text is shown.
                String tContents = "";
                try {
                    InputStream is = getAssets().open(filePath);
                    // The buffer is sized from available() and filled by one read call; new String
                    // decodes the bytes with the platform default charset.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    tContents = new String(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.log("tContents error: " + e);
                }
                Logger.log("tContents: " + tContents + "");
                // HtmlCompat is used on API 24 and above, and the one-argument Html.fromHtml
                // below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentView.setText(HtmlCompat.fromHtml(tContents, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    contentView.setText(Html.fromHtml(tContents));//deprecated in API 24
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
