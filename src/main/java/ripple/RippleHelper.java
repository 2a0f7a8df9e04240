/*
 * Builds a ripple background whose ripple color comes from the theme's colorControlHighlight and
 * whose content is a white oval, inset on every side by size pixels.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.pelretro.qrcode.barcode.R;

import androidx.core.app.ActivityCompat;

import theme.ThemeUtils;

public abstract class RippleHelper {


    private static Drawable buildRippleDrawable(Context context, int size) {
        int padding = size;
        int color = Color.WHITE;
        GradientDrawable maskDrawable = new GradientDrawable();
        maskDrawable.setColor(color);
        maskDrawable.setShape(GradientDrawable.OVAL);
        Drawable drawable = new InsetDrawable(maskDrawable, padding, padding, padding, padding);
        ColorStateList transparentColor = ColorStateList.valueOf(Color.TRANSPARENT);
        final ColorStateList pressedColor;

        // The attribute may resolve to a color resource, which is loaded as a ColorStateList, or
        // to a raw color held in data; if it does not resolve, the transparent fallback below is
        // used.
        TypedValue value = ThemeUtils.resolveAttribute(context, R.attr.colorControlHighlight);
        if (value != null) {
            if (value.resourceId != 0) {
                pressedColor = ActivityCompat.getColorStateList(context, value.resourceId);
            } else pressedColor = ColorStateList.valueOf(value.data);
        } else pressedColor = null;

        // With a null mask, RippleDrawable masks the ripple against its content layer, so the
        // ripple stays inside the inset oval.
        return new RippleDrawable(
            pressedColor != null ? pressedColor : transparentColor,
            null,
            drawable
        );

    }

    public static Drawable createRippleBackground(Context context, int size) {
        return buildRippleDrawable(context, size);
    }

}
