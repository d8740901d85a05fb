/*
 * Wraps a view in a MaterialRippleLayout with the app's ripple colour, 20% alpha, a 200 ms
 * duration and hover ripples; a null view returns null.
 */
package com.galvivo.weather.utils;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleUtils {
    public static MaterialRippleLayout applyRipple(View v) {
        if (v == null) return null;
        return MaterialRippleLayout.on(v)
                .rippleColor(v.getResources().getColor(com.galvivo.weather.common.R.color.ripple_color))
                .rippleAlpha(0.2f)
                .rippleOverlay(false)
                .rippleDuration(200)
                .rippleHover(true)
                .create();
    }
}
