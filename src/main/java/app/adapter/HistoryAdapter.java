package app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One plain text row per saved scan.
 */
public final class HistoryAdapter extends ArrayAdapter<String> {

    public HistoryAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
