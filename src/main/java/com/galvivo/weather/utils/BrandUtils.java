/*
 * Reports whether the device manufacturer is "samsung", ignoring letter case.
 */
package com.galvivo.weather.utils;

import android.os.Build;

public class BrandUtils {

    /**
     * 是否为三星(samsung)品牌手机
     */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
