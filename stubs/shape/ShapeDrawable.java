// Stand-in for Material's MaterialShapeDrawable (not served, decision 7): a drawable with its constant state.
package shape;

import android.graphics.drawable.Drawable;

public abstract class ShapeDrawable extends Drawable {
    public Drawable.ConstantState drawableState;
}
