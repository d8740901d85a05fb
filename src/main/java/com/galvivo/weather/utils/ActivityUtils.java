/*
 * Collects device and app facts for the rest of the app and launches store pages. A device id is
 * derived once by initDeviceInfo through loadDeviceId, stored through PrefsUtils and kept with the
 * channel name in two static fields. Later calls to getDeviceId and getChannel read those fields
 * and refill them lazily while they are empty, so calling initDeviceInfo first gives the freshly
 * derived id rather than whatever PrefsUtils last held. The remaining helpers query
 * ActivityManager, ConnectivityManager and Build on each call and keep no state.
 */
package com.galvivo.weather.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.galvivo.weather.AppLifecycleManager;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.config.AppConfig;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

public class ActivityUtils {

    /**
     * Cached device id. It is empty until initDeviceInfo or getDeviceId fills it, and it is shared
     * by every caller in the process.
     */
    private static String deviceId = "";// 设备ID
    /**
     * Cached channel name from AnalyticsUtils. An empty value means the next getChannel call asks
     * AnalyticsUtils again.
     */
    private static String deviceKey = "";// 渠道名

    /**
     * MD5加密
     * @param sourceData string
     * @return md5 string
     */
    public static String md5Hex(byte[] sourceData) {
        // Returns the 32-character lowercase hex MD5 of the bytes, or null if the MD5 algorithm is
        // unavailable.
        char hexitab[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceData);
            byte[] temp = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = temp[i];
                // The byte is sign-extended to int before the shift, but the 0xf mask keeps only
                // its high nibble. For example, byte 0xA3 gives 'a' here and '3' on the next line.
                str[k++] = hexitab[byte0 >>> 4 & 0xf];
                str[k++] = hexitab[byte0 & 0xf];
            }
            result = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * dp2px
     * @param context Context
     * @param dp dp
     * @return int px
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * density + 0.5F);
    }

    /**
     * Picks the id in priority order: MD5 of the OAID, then a previously stored UUID, then MD5 of
     * ANDROID_ID (or IMEI), then MD5 of a random UUID. Every derived value is written back through
     * PrefsUtils, so later runs reuse it.
     */
    @SuppressLint("MissingPermission") @MainThread
    private static String loadDeviceId(Context context) {
        String oaid = PrefsUtils.getOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            // Whenever an OAID exists it wins and overwrites any stored UUID, even one that came
            // from ANDROID_ID earlier.
            String deviceUuid = md5Hex(oaid.getBytes());
            PrefsUtils.setDeviceUuid(context, deviceUuid);
            return deviceUuid;
        }
        String deviceUuid = PrefsUtils.getDeviceUuid(context);
        if (!TextUtils.isEmpty(deviceUuid)) {
            return deviceUuid;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // At this point deviceUuid is empty or null. A SecurityException from getDeviceId leaves
        // the IMEI in that state, so the IMEI check below is skipped.
        String m_szImeiCode = deviceUuid;
        try {
            m_szImeiCode = tm.getDeviceId();
        } catch (SecurityException e) {
            m_szImeiCode = deviceUuid;
        }

        String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 该 ANDROID_ID 不可靠时改用 IMEI
        if (m_szImeiCode != null && m_szImeiCode.length() >= 3) {
            // The IMEI replaces ANDROID_ID only when ANDROID_ID equals this one fixed value and
            // the IMEI has at least 3 characters.
            if ("9774d56d682e549c".equals(m_szAndroidID)) {
                m_szAndroidID = m_szImeiCode;
            }
        }
        
        if (m_szAndroidID == null || m_szAndroidID.length() < 3) {
        	// A random UUID is used only when no usable identifier exists. It stays stable
        	// afterwards because the hash is persisted and read back on later calls.
        	m_szAndroidID = UUID.randomUUID().toString();
        }
        deviceUuid = md5Hex(m_szAndroidID.getBytes());
        PrefsUtils.setDeviceUuid(context, deviceUuid);
        return deviceUuid;
    }

    public static String getAppChannel() {
        return getChannel(YZApplication.getInstance());
    }

    /**
     * 获取购买的渠道
     *
     * @return 获取购买渠道
     */
    public static String getChannel(Context context) {
        // The cached channel name is reused, so AnalyticsUtils is queried again only while the
        // result is still empty.
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = AnalyticsUtils.getChannelName(context);
        }
        return deviceKey;
    }

    /**
     * Return the name of the shortClass(without package name) at the top of the stack
     */
    public static String getTopActivityClassName(Context context) {
        String activityName = null;
        if (context != null) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            // Looks only at the first running task. Returns null when context is null, there is no
            // running task, or the task has no top activity.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks.isEmpty()) {
                return null;
            }
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
            ComponentName topActivity = runningTaskInfo.topActivity;
            if (topActivity != null) {
                // getShortClassName drops the package prefix when the class lies inside the
                // component's package, leaving a leading dot such as ".MainActivity".
                activityName = topActivity.getShortClassName();
            }
        }

        return activityName;
    }

    /**
     * 手机品牌
     *
     * @return 例如：samsung
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * get app device id
     *
     * @return string device id
     */
    public static String getAppDeviceId() {
        return getDeviceId(YZApplication.getInstance());
    }

    /**
     * 获得设备的唯一标识
     */
    public static String getDeviceId(Context context) {
        // Reads the stored UUID instead of deriving one. Before the first loadDeviceId run this
        // can still be empty, and it is then looked up again on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsUtils.getDeviceUuid(context);
        }
        return deviceId;
    }

    /**
     * 获取类成员变量的值
     * @param obj 对象
     * @param fieldName 字段名
     * @return 字段值
     */
    public static <T> T getFieldValue(Object obj, String fieldName) {
        T res = null;
        try {
            // getDeclaredField finds only fields declared on the object's runtime class, not
            // inherited ones. A missing field, a null obj or an access failure is printed and
            // yields null.
            Field classField = obj.getClass().getDeclaredField(fieldName);
            classField.setAccessible(true);
            // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
            // assignment, not here.
            res = (T) classField.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 手机的操作系统版本
     *
     * @return 例如：版本号 4.3.1
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 包名
     */
    public static String getAppPackage() {
        return AppConfig.appId;
    }

    /**
     * 获取手机型号
     *
     * @return 例如：GT-P7510
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The app's versionName from its package info, "" when it can't be read.
     */
    public static String getAppVersion() {
        try {
            Context context = YZApplication.getInstance();
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        return AppConfig.baseUrl;
    }

    private static boolean openSamsungAppStore(Context context) {
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + AppConfig.appId);
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 初始化设备信息
     */
    public static void initDeviceInfo(Context context) {
        // Both caches are overwritten unconditionally here, unlike the lazy getters.
        deviceId = loadDeviceId(context);
        deviceKey = AnalyticsUtils.getChannelName(context);
    }

    public static boolean isProcessRunning(Context context, String pkgName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am
                .getRunningAppProcesses();
        for (int i = 0; i < runningAppProcessInfos.size(); i++) {
            // The match is exact, so a secondary process such as "pkg:remote" does not count as
            // the package's process.
            if (runningAppProcessInfos.get(i).processName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    // 进程名为空、出错或与包名相同时返回true
    public static boolean isMainProcess(Context context) {
        try {
            String processName = ProcessNameUtils.getProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                return true;
            }
            // The comparison ignores case and uses AppConfig.appId instead of
            // context.getPackageName().
            return getAppPackage().equalsIgnoreCase(processName);
        } catch (Exception e) {
            return true;
        }
    }

    //返回true表示在前台,无论是单屏幕还是多屏幕模式.否则返回false
    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The name of the process that this object is associated with.
                    if (appProcess.processName.equals(context.getPackageName())
                            && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Whether an activity of the given fully qualified class name is open in this app's stack, as
     * AppLifecycleManager tracks it.
     */
    public static boolean isActivityInStack(Context context, String className) {
        return AppLifecycleManager.getInstance().hasActivity(className);
    }

    public static boolean isTopActivity(Context context, String name){
        String topActivityName = ActivityUtils.getTopActivityClassName(context);
        // Uses a substring match. For example, name "Main" matches ".MainActivity" and also
        // ".MainSettingsActivity".
        return !TextUtils.isEmpty(topActivityName) && topActivityName.contains(name);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        // A network that is still connecting is reported as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean openAppStore(Context context) {
        // On Samsung devices only the Samsung store is tried, and a failure there returns false
        // without falling back to openMarket.
        if (BrandUtils.isSamsung()) {
            return openSamsungAppStore(context);
        }
        return openMarket(context, null);
    }

    public static boolean openMarket(Context context, String marketPackage) {
        Uri uri = Uri.parse("market://details?id=" + AppConfig.appId);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent start from a non-Activity context such as the application.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null marketPackage leaves the choice of handler to the system. A package that cannot
        // handle the URI makes startActivity throw, which is caught below and turned into false.
        if (marketPackage != null) {
            it.setPackage(marketPackage);
        }
        try {
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
