package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Stand-in for Umeng's PushAgent (the push channel is a service of Umeng's servers, which can't be had
 * here). onAppStart counts the starts; the registration id is the install's id, as the push channel
 * would hand one out once registered. The push host hands an opened notification to the handler the
 * app set.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    public int appStarts;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public String getRegistrationId() {
        return UMConfigure.getUMIDString(context);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
