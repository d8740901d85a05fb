/*
 * Tints a drawable for all callers. It mutates the drawable, wraps it with DrawableCompat and sets
 * the tint. For shape, gradient and colour drawables it also sets the colour directly. For layer
 * and rotate drawables it recurses into the inner drawable.
 */
package com.galvivo.weather.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 设置 Drawable 的颜色
 */
public class TintUtils {
    public static void setDrawableTint(Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return;
        }

        // mutate stops the tint from reaching other drawables loaded from the same resource that
        // share its constant state.
        drawable = drawable.mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);

        // These instanceof checks run on the value returned by DrawableCompat.wrap, not on the
        // original argument.
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
        else if (drawable instanceof LayerDrawable) {
            // Only the layer at index 0 is recolored. Any other layers keep their colors.
            Drawable innerDrawable = ((LayerDrawable) drawable).getDrawable(0);
            setDrawableTint(innerDrawable, color);
        } else if (drawable instanceof RotateDrawable) {
            // The inner drawable may be null. The null check at the top of the recursive call then
            // returns without doing anything.
            Drawable innerDrawable = ((RotateDrawable) drawable).getDrawable();
            setDrawableTint(innerDrawable, color);
        }
    }
}
