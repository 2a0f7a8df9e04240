// Stand-in for the accessibility view command of AndroidX/Material (obfuscated): dismissView performs the dismiss action.
package app.accessibility;

import android.view.View;

public interface ViewCommand {
    boolean dismissView(View view);
}
