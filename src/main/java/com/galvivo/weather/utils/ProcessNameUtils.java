/*
 * Finds the name of the current process and caches the first non-empty answer in a static field.
 * getProcessName tries four sources in order: Application.getProcessName,
 * ActivityThread.currentProcessName through reflection, /proc/<pid>/cmdline, and the
 * ActivityManager list of running processes. Every source before the last returns null when it
 * cannot answer, so the chain moves on. The last result is stored even when it is null.
 */
package com.galvivo.weather.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class ProcessNameUtils {
    /**
     * Holds the name found by an earlier call; while it is null or empty, the whole chain runs
     * again on the next call.
     */
    private static String cachedProcessName = null;

    @Nullable
    public static String getProcessName(@NonNull Context context) {

        if (!TextUtils.isEmpty(cachedProcessName)) {

            return cachedProcessName;
        }

        cachedProcessName = getProcessNameApi28();
        if (!TextUtils.isEmpty(cachedProcessName)) {

            return cachedProcessName;
        }

        cachedProcessName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(cachedProcessName)) {

            return cachedProcessName;
        }

        cachedProcessName = getProcessNameFromProc();
        if (!TextUtils.isEmpty(cachedProcessName)) {

            return cachedProcessName;
        }


        // Last resort; its result is cached and returned as is, even when null.
        cachedProcessName = getProcessNameFromActivityManager(context);
        return cachedProcessName;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            // Loads the hidden ActivityThread class without initializing it; any failure,
            // including access restrictions, is caught below and yields null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameApi28() {
        // Application.getProcessName exists only from API 28, so older versions get null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    private static String getProcessNameFromProc(){
        try {
            File file = new File("/proc/" + android.os.Process.myPid() +
                    "/cmdline");
            BufferedReader mBufferedReader =
                    new BufferedReader(new FileReader(file));
            // cmdline holds no newline, so readLine returns its whole content; trim then strips
            // the trailing NUL bytes, since it drops every character at or below a space.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
