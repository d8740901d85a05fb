package com.galvivo.weather.utils;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleUtils {
    public static MaterialRippleLayout applyRipple(View v) {
        // A null view returns null without building a ripple layout.
        if (v == null) return null;
        return MaterialRippleLayout.on(v)
                .c(v.getResources().getColor(com.galvivo.weather.common.R.color.ripple_color))
                .b(0.2f)
                .d(false)
                .e(200)
                .f(true)
                .create();
    }
}
