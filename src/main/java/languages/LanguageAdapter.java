/*
 * Shows the selectable language rows, each with a flag, a name and a marker that is visible only
 * on the selected row. The constructor sets the first selection. Binding draws the marker from the
 * shared selected field. A tap writes that field and redraws every row.
 */
package languages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelretro.qrcode.barcode.R;

import java.util.ArrayList;
import java.util.Locale;

import splash.SplashPrefs;

/**
 * Language rows. selected starts at the stored language, else at the device language when it is
 * listed, else at the first row; tapping a row selects it.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    /**
     * The activity inflates the row layouts.
     */
    public final Activity activity;
    /**
     * A raw list that is cast to LanguageItem on each read, so any other element type throws
     * ClassCastException on binding or lookup.
     */
    public final ArrayList items;
    public int selected;

    public LanguageAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // Example: the stored code is not listed and the device language sits at row 2, so both
        // lookups run and selected becomes 2.
        int stored = indexOf(SplashPrefs.getLanguage(activity));
        if (stored == -1) {
            stored = indexOf(Locale.getDefault().getLanguage());
        }
        selected = stored == -1 ? 0 : stored;
    }

    /**
     * Compares codes case-insensitively and returns the first match, so duplicate codes always
     * resolve to the lower row; a null code or no match gives -1.
     */
    private int indexOf(String code) {
        if (code == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (code.equalsIgnoreCase(((LanguageItem) items.get(i)).code)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        LanguageItem item = (LanguageItem) items.get(position);
        holder.flag.setImageResource(item.flagRes);
        holder.name.setText(item.name);
        holder.marker.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position at tap time, because the bound position can
                // be stale once rows move; NO_POSITION means the holder is no longer attached to a
                // row.
                int row = holder.getAdapterPosition();
                if (row == RecyclerView.NO_POSITION) return;
                selected = row;
                // Rebinds every row so the old row hides its marker and the new one shows it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final View marker;

        public Holder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.img_flag);
            name = itemView.findViewById(R.id.tv_language_name);
            marker = itemView.findViewById(R.id.img_selected);
        }
    }
}
