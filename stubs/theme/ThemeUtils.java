// Stand-in for Material's MaterialAttributes.resolve (not served, decision 7): the theme's value of an attribute, or null.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }
}
