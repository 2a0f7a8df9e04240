// Stand-in for Material's BottomSheetDialog (obfuscated, decision 7): its insets callback, behavior and container.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetActivity extends Dialog {
    public SheetInsetsListener insetsCallback;
    public BottomSheetBehavior behavior;
    public View container;

    public SheetActivity(Context context) {
        super(context);
    }
}
