// Stand-in for an internal animated drawable of AppCompat: a Drawable told to animate.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
    public boolean animating;

    public void animate(boolean animate) {
        this.animating = animate;
    }
}
