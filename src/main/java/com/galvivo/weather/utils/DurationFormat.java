/*
 * Formats a millisecond duration as seconds with at most one decimal, such as 1500 to "1.5秒", and
 * gives a fixed text above 12000 ms.
 */
package com.galvivo.weather.utils;

import java.text.DecimalFormat;

public class DurationFormat {


    public static String formatDuration(long duration) {
        if (duration > 12000) {// 大于12秒
            return "大于12秒";
        }
        return new DecimalFormat("###.#").format(duration / 1000f) + "秒";
    }

}
