// Stand-in for Material's RippleDrawableCompat (not served, decision 7): draws the shape held by its WrappedDrawableState.
package ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class WrappedDrawable extends Drawable {
    public final WrappedDrawableState state;

    public WrappedDrawable(WrappedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the held drawable, unlike Material's RippleDrawableCompat, which draws it
        // only while a pressed state shows the ripple.
        state.drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }
}
