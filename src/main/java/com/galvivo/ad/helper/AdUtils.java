package com.galvivo.ad.helper;

import android.app.Activity;
import android.content.Context;

/**
 * Static ad switches: both checks answer true for any context, and the shown and event calls
 * return nothing.
 */
public class AdUtils {
    public static boolean isAdEnabled(Context context) {
        return true;
    }

    public static boolean isAdAllowed(Context context) {
        return true;
    }

    public static void setAdShown(Activity activity, boolean shown) {}

    public static void logAdEvent(Activity activity, String event) {}
}
