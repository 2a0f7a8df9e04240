// Stand-in for AppCompat's internal toolbar action bar (menu host): its window callback and menu.
package appcompat;

import android.view.Menu;
import android.view.Window;

public class MenuDelegate {
    public Window.Callback windowCallback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
