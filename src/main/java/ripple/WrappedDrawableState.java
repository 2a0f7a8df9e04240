/*
 * Constant state for WrappedDrawable. newDrawable builds a copy of this state whose ShapeDrawable
 * comes from the wrapped shape's own constant state and whose mutated flag matches, so each new
 * drawable gets its own shape instance.
 */
package ripple;

import android.graphics.drawable.Drawable;

import shape.ShapeDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
  public final ShapeDrawable drawable;

  public boolean mutated;

  @Override
  public Drawable newDrawable() {
    return new WrappedDrawable(new WrappedDrawableState(this));
  }

  @Override
  public int getChangingConfigurations() {
    return 0;
  }

  public WrappedDrawableState(ShapeDrawable drawable) {
    this.drawable = drawable;
    mutated = false;
  }

  public WrappedDrawableState(WrappedDrawableState orig) {
    this.drawable = (ShapeDrawable) orig.drawable.drawableState.newDrawable();
    this.mutated = orig.mutated;
  }
}
