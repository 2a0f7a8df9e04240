// Stand-in for Material's BottomSheetDialog edge-to-edge callback (obfuscated, decision 7): the sheet view, its insets and the window.
package sheet;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

public class SheetInsetsListener {
    public final View view;
    public final WindowInsetsCompat insets;
    public Window window;

    public SheetInsetsListener(View view, WindowInsetsCompat insets) {
        this.view = view;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
