/*
 * Selects one of six flash pattern tabs on the home screen. Each click colours the chosen tab's
 * text with multi_sdk_brand and gives it the line_bar_acitive icon. It resets the other five to
 * code_white_a1 and line_bar, calls turnFlashOff, and then stores a pattern number in
 * activity.flashPattern. Index maps to pattern as 0 to 0, 1 to 5, 2 to 1, 3 to 2 and 4 to 3, with
 * every other index mapping to 4. So the tab index and the stored pattern number do not match.
 */
package app.ui.listener;

import android.view.View;

import com.pelretro.qrcode.barcode.MainHomeActivity;
import com.pelretro.qrcode.barcode.R;

import androidx.core.app.ActivityCompat;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 4 are distinct tabs, and every other value acts
     * as the flash4 tab.
     */
    public final int index;

    public final MainHomeActivity activity;

    public TabClickListener(MainHomeActivity mainHomeActivity, int index) {
        this.index = index;

        this.activity = mainHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every branch sets all six text and icon pairs, so only one tab looks active whatever the
        // previous state was. Adding a tab means adding its reset lines to every branch.
        switch (index) {
            // The Sos tab highlights flashSos and stores pattern 0.
            case 0:
                // getColor is the static ContextCompat method reached through ActivityCompat,
                // which extends it. It resolves the resource to an ARGB int on every API level.
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar);
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash1Icon.setImageResource(R.drawable.line_bar);
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash2Icon.setImageResource(R.drawable.line_bar);
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash3Icon.setImageResource(R.drawable.line_bar);
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash4Icon.setImageResource(R.drawable.line_bar);
                // In every branch turnFlashOff runs before flashPattern takes its new value.
                activity.turnFlashOff();
                activity.flashPattern = 0;
                return;
            // The Flash tab stores pattern 5, not 1, so flashPattern does not follow the tab
            // index.
            case 1:
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar);
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash1Icon.setImageResource(R.drawable.line_bar);
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash2Icon.setImageResource(R.drawable.line_bar);
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash3Icon.setImageResource(R.drawable.line_bar);
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash4Icon.setImageResource(R.drawable.line_bar);
                activity.turnFlashOff();
                // Code that reads flashPattern sees 5 for this tab, the highest number used here.
                activity.flashPattern = 5;
                return;
            // Tab flash1 has index 2 and stores pattern 1, one less than its index.
            case 2:
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flash1Icon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar);
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar);
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash2Icon.setImageResource(R.drawable.line_bar);
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash3Icon.setImageResource(R.drawable.line_bar);
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash4Icon.setImageResource(R.drawable.line_bar);
                activity.turnFlashOff();
                // Indexes 2, 3 and 4 map to patterns 1, 2 and 3: index minus one.
                activity.flashPattern = 1;
                return;
            // Tab flash2 has index 3 and stores pattern 2.
            case 3:
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flash2Icon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar);
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar);
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash1Icon.setImageResource(R.drawable.line_bar);
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash3Icon.setImageResource(R.drawable.line_bar);
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash4Icon.setImageResource(R.drawable.line_bar);
                activity.turnFlashOff();
                activity.flashPattern = 2;
                return;
            // Tab flash3 has index 4 and stores pattern 3. Its resets list flash2 before flash1,
            // which changes nothing because each view is set once.
            case 4:
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flash3Icon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar);
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar);
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash2Icon.setImageResource(R.drawable.line_bar);
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash1Icon.setImageResource(R.drawable.line_bar);
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash4Icon.setImageResource(R.drawable.line_bar);
                activity.turnFlashOff();
                activity.flashPattern = 3;
                return;
            // Reached by index 5 and by any unlisted index, including negative ones; it highlights
            // flash4 and stores pattern 4.
            default:
                activity.flash4Text.setTextColor(ActivityCompat.getColor(activity, R.color.multi_sdk_brand));
                activity.flash4Icon.setImageResource(R.drawable.line_bar_acitive);
                activity.flashSosText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashSosIcon.setImageResource(R.drawable.line_bar);
                activity.flashFlashText.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flashFlashIcon.setImageResource(R.drawable.line_bar);
                activity.flash2Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash2Icon.setImageResource(R.drawable.line_bar);
                activity.flash3Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash3Icon.setImageResource(R.drawable.line_bar);
                activity.flash1Text.setTextColor(ActivityCompat.getColor(activity, R.color.code_white_a1));
                activity.flash1Icon.setImageResource(R.drawable.line_bar);
                activity.turnFlashOff();
                // Pattern 4 closes the run, so patterns 0 to 5 are each used by exactly one
                // branch.
                activity.flashPattern = 4;
                return;
        }
    }
}
