/*
 * Maps a pinyin zodiac key to display data: a drawable icon, a Chinese name, an English name and a
 * date range in Chinese or MM/DD form. The four lookups accept the same twelve keys from "baiyang"
 * to "shuangyu". Callers can pass one key to each method and get matching values.
 */
package com.galvivo.weather.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.galvivo.weather.meng.R;

public class ConstellationUtils {

    @DrawableRes
    public static int getConstellationIcon(@NonNull String constellation) {
        @DrawableRes
        int constellationIconRes;
        // Matching is exact and case-sensitive, so "Baiyang" or a key with spaces falls to the
        // default branch. A null argument throws NullPointerException from the string switch
        // despite the annotation.
        switch (constellation) {
            case "baiyang":
                constellationIconRes = R.drawable.constellation_baiyang_color;
                break;
            case "jinniu":
                constellationIconRes = R.drawable.constellation_jinniu_color;
                break;
            case "shuangzi":
                constellationIconRes = R.drawable.constellation_shuangzi_color;
                break;
            case "juxie":
                constellationIconRes = R.drawable.constellation_juxie_color;
                break;
            case "shizi":
                constellationIconRes = R.drawable.constellation_shizi_color;
                break;
            case "chunv":
                constellationIconRes = R.drawable.constellation_chunv_color;
                break;
            case "tiancheng":
                constellationIconRes = R.drawable.constellation_tiancheng_color;
                break;
            case "tianxie":
                constellationIconRes = R.drawable.constellation_tianxie_color;
                break;
            case "sheshou":
                constellationIconRes = R.drawable.constellation_sheshou_color;
                break;
            case "mojie":
                constellationIconRes = R.drawable.constellation_mojie_color;
                break;
            case "shuiping":
                constellationIconRes = R.drawable.constellation_shuiping_color;
                break;
            case "shuangyu":
                constellationIconRes = R.drawable.constellation_shuangyu_color;
                break;
            default:
                constellationIconRes = 0;
                break;
        }
        return constellationIconRes;
    }

    /**
     * Returns the date span as Chinese month/day text, or "" for an unknown key.
     */
    public static String getConstellationDateRangeCn(@NonNull String constellation) {
        String dateRangeStr;
        switch (constellation) {
            case "baiyang":
                dateRangeStr = "3月21日-4月19日";
                break;
            case "jinniu":
                dateRangeStr = "4月20日-5月20日";
                break;
            case "shuangzi":
                dateRangeStr = "5月21日-6月21日";
                break;
            case "juxie":
                dateRangeStr = "6月22日-7月22日";
                break;
            case "shizi":
                dateRangeStr = "7月23日-8月22日";
                break;
            case "chunv":
                dateRangeStr = "8月23日-9月22日";
                break;
            case "tiancheng":
                dateRangeStr = "9月23日-10月23日";
                break;
            case "tianxie":
                dateRangeStr = "10月24日-11月22日";
                break;
            case "sheshou":
                dateRangeStr = "11月23日-12月21日";
                break;
            case "mojie":
                // This range crosses the new year: it runs from December 22 to January 19. A
                // caller comparing dates must treat it as wrapping instead of testing start <=
                // date <= end.
                dateRangeStr = "12月22日-1月19日";
                break;
            case "shuiping":
                dateRangeStr = "1月20日-2月18日";
                break;
            case "shuangyu":
                dateRangeStr = "2月19日-3月20日";
                break;
            default:
                dateRangeStr = "";
                break;
        }
        return dateRangeStr;
    }

    /**
     * Returns the Chinese constellation name, or "" for an unrecognised key.
     */
    public static String getConstellationNameCn(@NonNull String constellation) {
        String constellationName;
        switch (constellation) {
            case "baiyang":
                constellationName = "白羊座";
                break;
            case "jinniu":
                constellationName = "金牛座";
                break;
            case "shuangzi":
                constellationName = "双子座";
                break;
            case "juxie":
                constellationName = "巨蟹座";
                break;
            case "shizi":
                constellationName = "狮子座";
                break;
            case "chunv":
                constellationName = "处女座";
                break;
            case "tiancheng":
                constellationName = "天秤座";
                break;
            case "tianxie":
                constellationName = "天蝎座";
                break;
            case "sheshou":
                constellationName = "射手座";
                break;
            case "mojie":
                constellationName = "摩羯座";
                break;
            case "shuiping":
                constellationName = "水瓶座";
                break;
            case "shuangyu":
                constellationName = "双鱼座";
                break;
            default:
                constellationName = "";
                break;
        }
        return constellationName;
    }

    /**
     * Returns the English name, or "" for an unknown key. For example, "tianxie" gives "Scorpio".
     */
    public static String getConstellationNameEn(@NonNull String constellation) {
        String constellationNameEn;
        switch (constellation) {
            case "baiyang":
                constellationNameEn = "Aries";
                break;
            case "jinniu":
                constellationNameEn = "Taurus";
                break;
            case "shuangzi":
                constellationNameEn = "Gemini";
                break;
            case "juxie":
                constellationNameEn = "Cancer";
                break;
            case "shizi":
                constellationNameEn = "Leo";
                break;
            case "chunv":
                constellationNameEn = "Virgo";
                break;
            case "tiancheng":
                constellationNameEn = "Libra";
                break;
            case "tianxie":
                constellationNameEn = "Scorpio";
                break;
            case "sheshou":
                constellationNameEn = "Sagittarius";
                break;
            case "mojie":
                constellationNameEn = "Capricorn";
                break;
            case "shuiping":
                constellationNameEn = "Aquarius";
                break;
            case "shuangyu":
                constellationNameEn = "Pisces";
                break;
            default:
                constellationNameEn = "";
                break;
        }
        return constellationNameEn;
    }

    /**
     * Returns the same ranges as getConstellationDateRangeCn in zero-padded MM/DD-MM/DD form. For
     * example, "juxie" gives "06/22-07/22". An unknown key gives "".
     */
    public static String getConstellationDateRange(@NonNull String constellation) {
        String dateRangeStr;
        switch (constellation) {
            case "baiyang":
                dateRangeStr = "03/21-04/19";
                break;
            case "jinniu":
                dateRangeStr = "04/20-05/20";
                break;
            case "shuangzi":
                dateRangeStr = "05/21-06/21";
                break;
            case "juxie":
                dateRangeStr = "06/22-07/22";
                break;
            case "shizi":
                dateRangeStr = "07/23-08/22";
                break;
            case "chunv":
                dateRangeStr = "08/23-09/22";
                break;
            case "tiancheng":
                dateRangeStr = "09/23-10/23";
                break;
            case "tianxie":
                dateRangeStr = "10/24-11/22";
                break;
            case "sheshou":
                dateRangeStr = "11/23-12/21";
                break;
            case "mojie":
                // This span wraps the year end, so its start month is later than its end month.
                dateRangeStr = "12/22-01/19";
                break;
            case "shuiping":
                dateRangeStr = "01/20-02/18";
                break;
            case "shuangyu":
                dateRangeStr = "02/19-03/20";
                break;
            default:
                dateRangeStr = "";
                break;
        }
        return dateRangeStr;
    }

}
