package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.ads.AdsHelper;
import app.dispatch.ActionHandler;
import app.scan.ResultHandler;

/**
 * Buttons of the exit dialog: index 0 (btnExitApp) shows an interstitial and then leaves through
 * ActionHandler kind 17; any other index (btnContinue) only closes the dialog.
 */
public final class ExitButtonListener implements View.OnClickListener {
    public final ResultHandler exitHandler;
    public final int index;

    public ExitButtonListener(ResultHandler exitHandler, int index) {
        this.exitHandler = exitHandler;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ((Dialog) exitHandler.secondary).dismiss();
        if (index == 0) {
            AdsHelper.showInterAd((Activity) exitHandler.primary, false, new ActionHandler(17, this));
        }
    }
}
