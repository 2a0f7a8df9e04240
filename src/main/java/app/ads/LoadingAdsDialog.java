/*
 * Dialog with the app theme and the loading-ads layout, shown by AdsHelper and AdsManager during
 * the one-second wait before an interstitial is shown.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.pelretro.qrcode.barcode.R;

public final class LoadingAdsDialog extends Dialog {
    public LoadingAdsDialog(Context context) {
        super(context, R.style.AppTheme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admob_sdk_dialog_loading_ads);
    }
}
