/*
 * Handles the buttons on the scan result screen by index. 0 closes the screen, and 1 and 2 both
 * copy through MainResultScan.copyToClipboard. 3 runs a web search for resultContent, and any
 * other value opens history once storage write permission is granted.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelretro.qrcode.barcode.MainHistory;
import com.pelretro.qrcode.barcode.MainResultScan;

import java.net.URLEncoder;

import androidx.core.app.ActivityCompat;

public final class ResultClickListener implements View.OnClickListener {
    public final int index;
    public final MainResultScan scan;

    public ResultClickListener(MainResultScan scan, int index) {
        this.index = index;
        this.scan = scan;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            scan.finish();
        } else if (index == 1) {
            MainResultScan.copyToClipboard(scan);
        } else if (index == 2) {
            MainResultScan.copyToClipboard(scan);
        } else if (index == 3) {
            try {
                // URL-encoding keeps spaces and symbols in the scanned text from breaking the
                // query; for example, a b&c becomes a+b%26c. Any failure, including having no app
                // to open the link, is shown as a long toast.
                String encodedQuery = URLEncoder.encode(scan.resultContent, "UTF-8");
                Intent searchIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.google.com/#q=" + encodedQuery));
                scan.startActivity(searchIntent);
            } catch (Exception ex) {
                Toast.makeText(scan.getApplication(), "Error Search: " + ex, Toast.LENGTH_LONG).show();
            }
        } else {
            if (ActivityCompat.checkSelfPermission(scan, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without the permission, only the request with code 124 is made; history opens on
                // a later click once the permission is granted.
                ActivityCompat.requestPermissions(scan, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
            } else {
                scan.startActivity(new Intent(scan, MainHistory.class));
            }
        }
    }
}
