package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/**
 * Stand-in for Alibaba's user-feedback SDK entry com.alibaba.sdk.android.feedback.impl.FeedbackAPI
 * (alicloud-android-feedback, served only by Alibaba's own repository; its page is Alibaba's web
 * service). Keeps what the app hands over (the extra info attached to a report and the back icon)
 * and counts the open requests: the SDK's feedback page itself can't be had here.
 */
public final class FeedbackAPI {

    /** Extra info attached to the next feedback (the app puts the located city here). */
    public static JSONObject appExtInfo;
    /** Drawable id of the back icon on the feedback page. */
    public static int backIconId;
    /** How many times the feedback page was asked to open. */
    public static int openCount;

    private FeedbackAPI() {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setBackIcon(int resId) {
        backIconId = resId;
    }

    public static void openFeedbackActivity() {
        openCount++;
    }
}
