/*
 * Builds the app's Retrofit stack once per process and then hands it out. init creates one OkHttp
 * client with NetworkInterceptor and UrlHeaderInterceptor, a Gson with custom adapters for every
 * numeric and boolean type, and a Retrofit using this project's Gson converter. From that Retrofit
 * it creates the caller's service interface and ApiService2, each wrapped in an
 * ObservableProxyHandler proxy. getInstance throws until init has run. getUploadApi builds a
 * separate client and Retrofit for image transfers.
 */
package com.galvivo.weather.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvivo.weather.http.converter.GsonConverterFactory;
import com.galvivo.weather.network.typeadapter.BooleanTypeAdapter;
import com.galvivo.weather.network.typeadapter.ByteTypeAdapter;
import com.galvivo.weather.api.converter.typeadapter.DoubleTypeAdapter;
import com.galvivo.weather.api.converter.typeadapter.FloatTypeAdapter;
import com.galvivo.weather.network.typeadapter.IntegerTypeAdapter;
import com.galvivo.weather.api.converter.typeadapter.LongTypeAdapter;
import com.galvivo.weather.network.typeadapter.ShortTypeAdapter;
import com.galvivo.weather.config.AppConfig;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkClient<T> {

    /**
     * Set only by init and never cleared; getInstance throws while it is null.
     */
    private static NetworkClient instance;
    /**
     * Static so getApiService can return it without an instance; it stays null until configure has
     * run.
     */
    private static ApiService2 apiService;
    private final Class<T> serviceClass;

    private Map<String, Object> params = new HashMap<>();
    private Retrofit retrofit;
    /**
     * Proxy around the Retrofit implementation of serviceClass, assigned in configure.
     */
    private T service;
    private Gson gson;

    private NetworkClient(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * The base URL is read from AppConfig on every call, so configure and getUploadApi each use
     * whatever value it holds at that moment.
     */
    private String baseUrl2() {
        return AppConfig.baseUrl;
    }

    /**
     * 初始化数据
     *
     * @param context 上下文
     */
    @SuppressWarnings("unchecked")
    private void configure(Context context) {
        // Using the application context means the interceptors and proxy handlers hold no
        // reference to a shorter-lived context such as an Activity.
        Context appContext = context.getApplicationContext();
        // 10000 ms for both arguments gives 10 s connect, read and write timeouts.
        // NetworkInterceptor is added first, so it sees each request before UrlHeaderInterceptor
        // does.
        OkHttpClient.Builder builder = buildClient(10000, 10000, null)
                .addInterceptor(new NetworkInterceptor(appContext))
                .addInterceptor(new UrlHeaderInterceptor());

        // Gson looks adapters up by exact type, so each one is registered for both the boxed and
        // the primitive class. This way an int field and an Integer field both go through
        // IntegerTypeAdapter.
        gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Byte.class, new ByteTypeAdapter())
                .registerTypeAdapter(byte.class, new ByteTypeAdapter())
                .registerTypeAdapter(Short.class, new ShortTypeAdapter())
                .registerTypeAdapter(short.class, new ShortTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(float.class, new FloatTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .create();

        // The converter factory comes from the http.converter package. Request bodies therefore
        // become JsonRequestBody and responses go through GsonResponseConverter.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl2())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // retrofit.create requires serviceClass to be an interface. The proxy implements the same
        // interfaces as the generated object, so it can stand in for it as T.
        T actual = retrofit.create(serviceClass);
        service = (T) Proxy.newProxyInstance(actual.getClass().getClassLoader(),
                actual.getClass().getInterfaces(),
                new ObservableProxyHandler(actual, appContext));

        // Created from the same Retrofit, so ApiService2 shares the client, interceptors, base URL
        // and Gson with service.
        ApiService2 actual2 = retrofit.create(ApiService2.class);
        apiService = (ApiService2) Proxy.newProxyInstance(actual2.getClass().getClassLoader(),
                actual2.getClass().getInterfaces(),
                new ObservableProxyHandler(actual2, appContext));
    }

    /**
     * The connect timeout is the smaller of the two values, and write uses connectTimeout. For
     * getUploadApi, min(30000, 600000) gives 30000 ms connect, 600000 ms read and 30000 ms write.
     * Every client shares the SessionCookieJar singleton, and a null cache means no HTTP caching.
     */
    private static OkHttpClient.Builder buildClient(long connectTimeout, long timeout, Cache cache) {
        return new OkHttpClient.Builder()
                .cookieJar(SessionCookieJar.getInstance())
                .cache(cache)
                .connectTimeout(Math.min(connectTimeout, timeout), TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connectTimeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the raw type, so callers get getService() as Object unless they cast.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("call Network.init() at first");
        }
        return instance;
    }

    public static ApiService2 getApiService() {
        return apiService;
    }

    /**
     * Only the first call builds anything. Later calls are ignored, even with a different
     * serviceClass or context.
     */
    @SuppressWarnings("unchecked")
    public static void init(Context context, Class serviceClass) {
        if (instance == null) {
            instance = new NetworkClient(serviceClass);
            ((NetworkClient<Object>) instance).configure(context);
        }
    }

    /**
     * Each call builds a new client and Retrofit with no converter factory, so only RequestBody
     * and ResponseBody can cross this service. The read timeout of 10 × 60 × 1000 = 600000 ms
     * allows 10-minute transfers.
     */
    public ImageService getUploadApi(Context context) {
        Context appContext = context.getApplicationContext();
        // 下载和上传图片采用单独的配置
        OkHttpClient.Builder builder = buildClient(30 * 1000, 10 * 60 * 1000, null);
        // As a network interceptor it sees the request as actually sent; it is constructed with
        // the default logging level.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl2())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Wrapped in the same handler as the other services, so upload and download Observables
        // also get subscribeOn(Schedulers.io()).
        ImageService actual = retrofit.create(ImageService.class);
        return (ImageService) Proxy.newProxyInstance(actual.getClass().getClassLoader(),
                actual.getClass().getInterfaces(),
                new ObservableProxyHandler(actual, appContext));
    }

    /**
     * Null until configure has run. It is the Gson the converters use, so callers who parse with
     * it get the same type adapters.
     */
    public Gson getGson() {
        return gson;
    }

    public T getService() {
        return service;
    }
}
