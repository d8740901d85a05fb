/*
 * Wraps the Umeng statistics SDK and Bugly crash reporting behind static helpers, with an optional
 * copy of each event sent to the app's own server. initAnalytics sets up both SDKs against the
 * application instance and uses getChannelName to pick the channel. The trackOperationEvent and
 * trackEvent overloads all end in MobclickAgent.onEvent. When a parameter map is given, the
 * current time and channel are first written into that same map. When uploadServer is true,
 * uploadEvent also posts the event through NetworkClient on an IO thread and ignores the response.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.galvivo.weather.YZApplication;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.ads.UploadEventReqModel;
import com.galvivo.weather.api.NetworkClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 友盟统计，用另一个类包装下
 */
public class AnalyticsUtils {

    /**
     * 跟踪操作事件
     */
    public static void trackOperationEvent(String eventId, String operation) {
        // The map starts with one "operation" entry. trackEvent then adds "time" and "channel", so
        // the event arrives with three keys, for example operation=share, time=the current
        // "yyyy-MM-dd HH:mm", channel=debug.
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        trackEvent(eventId, params);
    }

    /**
     * 跟踪操作事件
     */
    public static void trackOperationEvent(String eventId, String operation, boolean uploadServer) {
        // Same three-key map as the overload above, but the upload flag is passed through, so with
        // true the enriched map is also posted by uploadEvent.
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        trackEvent(eventId, params, uploadServer);
    }

    /**
     * 获得当前渠道名称
     */
    public static String getChannelName(Context context) {
        // A null context yields null, not the "debug" fallback used below, so callers may see
        // either value for "no channel".
        if (context == null)
            return null;

        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // Concatenating with "" turns a missing UMENG_CHANNEL entry (null) into the
                    // four-letter string "null", and turns a non-string meta-data value into its
                    // string form.
                    channel = "" + appInfo.metaData.get("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both the empty case and the "null" string from the concatenation above map to "debug",
        // so a build without the meta-data entry reports its channel as debug.
        return TextUtils.isEmpty(channel) || TextUtils.equals("null", channel) ? "debug" : channel;
    }

    /**
     * Bugly receives testMode as its debug flag. Umeng is initialised with the channel from
     * getChannelName, the phone device type and a null push secret.
     */
    public static void initAnalytics(String buglyKey, String umengKey, boolean testMode) {
        // 初始化 Bugly
        CrashReport.initCrashReport(YZApplication.getInstance(), buglyKey, testMode);

        // Logging is switched on only in test mode. Otherwise the SDK setting is left as it is.
        if (testMode) {
            UMConfigure.setLogEnabled(true);
        }

        // 初始化 友盟统计
        String channelName = getChannelName(YZApplication.getInstance());
        // Runs after the optional setLogEnabled call, so test-mode logging is already on while
        // Umeng initialises.
        UMConfigure.init(YZApplication.getInstance(), umengKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, null);
        com.orhanobut.logger.Logger.d("FLAVOR:" + channelName);
    }

    /**
     * 跟踪普通事件
     */
    public static void trackEvent(@NonNull String eventId) {
        // Sends the bare event id to Umeng only: no parameters are added and nothing goes to the
        // server.
        trackEvent(eventId, false);
    }
    /**
     * 跟踪事件
     */
    public static void trackEvent(@NonNull String eventId, Map<String, String> paramsMap) {
        trackEvent(eventId, paramsMap, false);
    }

    /**
     * 跟踪事件
     */
    public static void trackEvent(@NonNull String eventId, Map<String, String> paramsMap, boolean uploadServer) {
        //添加渠道
        if (paramsMap != null) {
            // The time and channel are written into the caller's own map, so the caller sees the
            // added keys afterwards. If the map refuses put, the exception is caught and the event
            // is still sent without them.
            try {
                // Minute precision in the device's default time zone. A new formatter is created
                // on each call because SimpleDateFormat instances are not thread-safe.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                paramsMap.put("time", time);
                paramsMap.put("channel", getChannelName(YZApplication.getInstance()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        MobclickAgent.onEvent(YZApplication.getInstance(), eventId, paramsMap);

        // The server copy is sent after Umeng and carries the same enriched map, including the
        // time and channel.
        if (uploadServer) {
            uploadEvent(eventId, paramsMap);
        }
    }

    /**
     * 跟踪事件
     */
    public static void trackEvent(@NonNull String eventId, boolean uploadServer) {
        // This overload has no map, so the Umeng event and any server copy carry no time or
        // channel.
        MobclickAgent.onEvent(YZApplication.getInstance(), eventId);
        if (uploadServer) {
            uploadEvent(eventId, null);
        }
    }

    /**
     * 上报错误
     */
    public static void reportError(Context context, Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }

    /**
     * 上传服务器
     */
    public static void uploadEvent(@NonNull String eventId, Map<String, String> paramsMap) {
        // Builds a request whose events list holds exactly one entry for this event id.
        try {
            UploadEventReqModel reqModel = new UploadEventReqModel();
            reqModel.events = new ArrayList<>();
            UploadEventReqModel.EventModel es = new UploadEventReqModel.EventModel();
            es.event_id = eventId;
            // When paramsMap is null, parameters keeps whatever default the model gives it.
            if (paramsMap != null) {
                es.parameters = paramsMap;
            }
            reqModel.events.add(es);

            // The call and its result both run on RxJava IO threads, and this method returns
            // before the request finishes. Every observer callback is empty, so the response and
            // any network error are discarded. The catch only sees exceptions thrown while
            // building the request or subscribing.
            NetworkClient.getApiService().uploadEvents(reqModel)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<BaseResponseModel>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResponseModel baseResponseModel) {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
