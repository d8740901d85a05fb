/*
 * Typed getters and setters over several SharedPreferences files, one for each area: other,
 * device, weather, ad, user and permission. A getter and its setter must use the same file and key
 * string. Every method checks for a null context first: getters then return a default and setters
 * do nothing. Writes go through apply, which updates memory at once and saves to disk in the
 * background. isFirstOaid both reads and clears its flag, and the permission methods build their
 * keys with buildPermissionKey.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvivo.weather.config.AppConfig;

/**
 * 帮助类
 */
public class PrefsUtils {

    /**
     * 获取气泡数
     */
    public static int getBadgeCount(Context context) {
        if (context == null)
            return 0;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        return prefs.getInt("KEY_BADGE_COUNT", 0);
    }
    /**
     * 获取设备UUID
     */
    public static String getDeviceUuid(Context context) {
        if (context == null)
            return "";
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_DEVICE", Context.MODE_PRIVATE);
        return prefs.getString("device_uuid", "");
    }

    /**
     * 字号大小 1.2代表120%，当然小于100%也是可以的
     */
    public static float getFontScale(Context context) {
        // A null context gives the same 1.2 as an unset value, so the default scale is 120%.
        if (context == null)
            return 1.2f;

        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        return preferences.getFloat("KEY_FONT_SCALE", 1.2f);
    }

    /**
     * 获取忽略的版本
     */
    public static String getIgnoredVersion(Context context) {
        // A null context returns null, but an unset value returns "".
        if (context == null)
            return null;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        return prefs.getString("KEY_IGNORE_VERSION", "");
    }

    /**
     * 获取最新的版本
     */
    public static String getLatestVersion(Context context) {
        if (context == null)
            return null;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        // When no version has been saved, an empty string is returned. setLatestVersion
        // writes the same key string.
        return prefs.getString("KEY_LASTEST_VERSION", "");
    }

    /**
     * 获取OAID
     */
    public static String getOaid(Context context) {
        if (context == null)
            return "";

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        return prefs.getString("KEY_OAID", "");
    }

    /**
     * 打开计数
     */
    public static int getOpenCount(Context context) {
        if (context == null)
            return 0;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        return prefs.getInt("KEY_OPEN_COUNT", 0);
    }

    /**
     * 权限Key格式化
     */
    private static String buildPermissionKey(String permission, String... otherPermissions) {
        // 把其余权限去掉前缀
        StringBuilder s = new StringBuilder(permission);
        // Only the extra permissions lose the "android.permission." prefix. Example: CAMERA plus
        // RECORD_AUDIO gives "android.permission.CAMERARECORD_AUDIO". The order of the arguments
        // changes the key.
        for (String p : otherPermissions) {
            s.append(p.replace("android.permission.", ""));
        }

        return s.toString();
    }

    /**
     * 获取提示无广告有效的时间
     */
    public static String getAdFreeToastTime(Context context) {
        if (context == null)
            return "";

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_AD", Context.MODE_PRIVATE);
        return prefs.getString("KEY_AD_FREE_TOAST_TIME", "");
    }
    /**
     * 获取当前用token
     */
    public static String getUserToken(Context context) {
        if (context == null)
            return "";

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_USER", Context.MODE_PRIVATE);
        return prefs.getString("KEY_USER_TOKEN", "");
    }

    /**
     * 是否是大字号
     */
    public static boolean isBigFont(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        return preferences.getBoolean("KEY_IS_BIG_FONT", false);
    }

    public static boolean isFirstOaid(Context context) {
        if (context == null)
            return false;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        // Returns true only on the first call after install or after the data is cleared, then
        // writes false. apply makes later calls in the same process see false straight away.
        boolean r = prefs.getBoolean("KEY_IS_FIRST_OAID", true);
        if (r) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_IS_FIRST_OAID", false);
            editor.apply();
        }
        return r;
    }

    /**
     * 权限是否请求过
     */
    public static boolean isPermissionRequested(Context context, String permission, String... otherPermissions) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREFERENCES_PERMISSION", Context.MODE_PRIVATE);
        // The setter builds the same key, so a permission set must be passed in the same order to
        // both methods to match.
        String name = "KEY_IS_PERMISSION_REQUEST" + buildPermissionKey(permission, otherPermissions);
        return preferences.getBoolean(name, false);
    }

    /**
     * 是否开启推送
     */
    public static boolean isPushOpen(Context context) {
        if (context == null)
            return false;

        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        // Push is treated as on until something stores false.
        return preferences.getBoolean("KEY_IS_PUSH_OPEN", true);
    }
    /**
     * 是否显示协议
     */
    public static boolean shouldShowAgreement(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        // After the first-start flag is cleared, the agreement is never shown, whatever the
        // agreement flag says.
        boolean isFirst = prefs.getBoolean("KEY_IS_FIRST_START", true);
        if (!isFirst) {
            return false;
        }

        boolean showAgreement = prefs.getBoolean("KEY_IS_FIRST_START_AGREEMENT", true);
        return showAgreement;
    }

    /**
     * 设置气泡数
     */
    public static void setBadgeCount(Context context, int count) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_BADGE_COUNT", count);
        editor.apply();
    }

    /**
     * 设置设备UUID
     */
    public static void setDeviceUuid(Context context, String deviceUuid) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_DEVICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_uuid", deviceUuid);
        editor.apply();
    }

    /**
     * 设置忽略版本
     */
    public static void setIgnoredVersion(Context context, String version) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_IGNORE_VERSION", version);
        editor.apply();
    }

    /**
     * 设置最新版本
     */
    public static void setLatestVersion(Context context, String version) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_WEATHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_LASTEST_VERSION", version);
        editor.apply();
    }

    /**
     * 设置OAID
     */
    public static void setOaid(Context context, String oaid) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_OTHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_OAID", oaid);
        editor.apply();
    }

    /**
     * 设置权限请求过
     */
    public static void setPermissionRequested(Context context, String permission, String... otherPermissions) {
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREFERENCES_PERMISSION", Context.MODE_PRIVATE);
        String name = "KEY_IS_PERMISSION_REQUEST" + buildPermissionKey(permission, otherPermissions);
        preferences.edit().putBoolean(name, true).apply();
    }

    /**
     * 设置提示无广告有效的时间为当前时间
     */
    public static void setAdFreeToastTime(Context context) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_AD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores today's "yyyyMMdd" date rather than a clock time, so the saved value changes at
        // most once a day.
        editor.putString("KEY_AD_FREE_TOAST_TIME", CompactDateUtils.getTodayCompactDate());
        editor.apply();
    }

    /**
     * 设置当前用户token
     */
    public static void setUserToken(Context context, String token) {
        if (context == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_USER_TOKEN", token);
        editor.apply();
    }
}
