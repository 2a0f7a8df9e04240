/*
 * Passes text to EditorInfo as the initial surrounding text, marked as starting at offset 0 of the
 * editor's content.
 */
package text.ime;

import android.view.inputmethod.EditorInfo;

public abstract class InputMethodCompat {
    public static void setSurroundingText(final EditorInfo info, final CharSequence text) {
        info.setInitialSurroundingSubText(text, 0);
    }
}
