package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport (Bugly uploads crashes to its vendor's servers, which can't be had
 * here). Keeps the app id and mode it is started with; uploads nothing.
 */
public class CrashReport {
    public static String appId;
    public static boolean debugMode;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debugMode = isDebug;
    }
}
