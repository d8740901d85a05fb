/*
 * Holds app-wide settings in public static fields that other classes read directly, such as
 * mockEnabled and logEnabled in NetworkInterceptor and the push keys in PushInitializer. Values
 * are written through a lazily created instance whose setters assign the static fields and return
 * that instance, so calls chain, e.g. AppConfig.getInstance().setBaseUrl(url).setLogEnabled(true).
 * Because the fields are static, a value set through any reference is seen everywhere at once.
 */
package com.galvivo.weather.config;

public class AppConfig {
    private static AppConfig instance;

    /**
     * The instance only carries the setter chain; it has no instance fields of its own.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static String baseUrl;
    public static String signKey;

    public static boolean logEnabled;
    public static boolean mockEnabled;
    public static boolean pushEnabled;

    public static String umengAppKey;
    public static String umengAppSecret;

    public static boolean releaseMode;
    /**
     * buildCode has no setter here, so it can only be changed through the static field itself.
     */
    public static int buildCode;

    public static String umengChannel;
    public static String channelName;

    public static String userId;
    public static String appId;
    public static String token;
    public static int appVersionCode;


    private AppConfig() {


    }

    public AppConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public AppConfig setSignKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    public AppConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public AppConfig setMockEnabled(boolean mockEnabled) {
        this.mockEnabled = mockEnabled;
        return this;
    }

    public AppConfig setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        return this;
    }

    public AppConfig setUmengAppKey(String umengAppKey) {
        this.umengAppKey = umengAppKey;
        return this;
    }

    public AppConfig setUmengAppSecret(String umengAppSecret) {
        this.umengAppSecret = umengAppSecret;
        return this;
    }

    public AppConfig setReleaseMode(boolean releaseMode) {
        this.releaseMode = releaseMode;
        return this;
    }

    public AppConfig setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
        return this;
    }

    public AppConfig setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public AppConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public AppConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AppConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppConfig setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
        return this;
    }
}
