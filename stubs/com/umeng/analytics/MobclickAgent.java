package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's MobclickAgent (its events go to Umeng's servers, which can't be had here).
 * Records the events, pages and errors it is handed, in memory, instead of sending them.
 */
public class MobclickAgent {
    /** Each record: "event:id", "event:id:{params}", "pageStart:name", "pageEnd:name", "resume:Activity", "pause:Activity", "error:message". */
    public static final List<String> records = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        records.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        records.add("event:" + eventId + ":" + params);
    }

    public static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, Throwable error) {
        records.add("error:" + error);
    }
}
