package app.history;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.ads.LaunchTask;

import com.pelretro.qrcode.barcode.MainHistory;
import com.pelretro.qrcode.barcode.MainResultScan;

/**
 * Row click on the history list (LaunchTask mode 1): opens the result screen for the tapped text
 * without saving it again (savemode "0").
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object task;

    public HistoryItemClickListener(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        MainHistory history = (MainHistory) ((LaunchTask) task).target;
        Intent intent = new Intent(history, MainResultScan.class);
        intent.putExtra("got_qr_scan_relult", history.historyList.get(pos));
        intent.putExtra("savemode", "0");
        history.startActivity(intent);
    }
}
