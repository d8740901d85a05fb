package com.galvivo.weather.utils;

import android.content.Context;

/**
 * Status bar height in pixels; screen width and height are DensityUtil's.
 */
public class ScreenUtils {

    /**
     * The system's status_bar_height dimension, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
