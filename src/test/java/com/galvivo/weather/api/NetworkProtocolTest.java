/*
 * Tests the client's request and reply handling against an HttpServer that the test runs on a
 * loopback port. setUp points the app at that server and clears the stored token. reply() shapes
 * each response from the mode and body fields that the test sets just before a call. Headers of
 * every request are kept in seen in arrival order, so tests can check what the client sent.
 * cityNow blocks for success paths, while errorOf goes through the lifecycle transformer and
 * BaseObserver, as screens do.
 */
package com.galvivo.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galvivo.stub.server.WeatherServer;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.model.ads.AdReqModel;
import com.galvivo.weather.model.ads.BaseAdsRespModel;
import com.galvivo.weather.network.exception.NetworkNotConnectedException;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.observer.LifecycleOwner;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.utils.PrefsUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import io.reactivex.Observable;

/**
 * The app's network protocol against a tiny server in the test: a fresh Nonce per
 * request, the token taken from a reply's Authorization header, aesgcm and gzip replies, and the
 * error codes BaseObserver reports.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkProtocolTest {

    /**
     * A successful body; its tmp and cond_txt are compared after each encoding round trip.
     */
    private static final String NOW = "{\"code\":0,\"message\":\"ok\",\"now\":{\"tmp\":\"21\",\"cond_txt\":\"晴\"}}";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Written on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<Headers> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /** How the next replies are sent: plain, aesgcm, gzip, token, or an HTTP status. */
    private volatile String mode = "plain";
    /**
     * volatile because the server thread reads mode and body while the test thread changes them
     * between calls.
     */
    private volatile String body = NOW;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::reply);
        server.start();
        InetSocketAddress at = server.getAddress();
        AppTestSupport.pointAppAt("http://" + at.getHostString() + ":" + at.getPort() + "/");
        // Each test starts with no token, so the first request must carry no Authorization header.
        PrefsUtils.setUserToken(app, "");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange) throws IOException {
        // Recorded first, so seen.size() already counts this request when token mode builds tok-1,
        // tok-2 and so on.
        seen.add(exchange.getRequestHeaders());
        exchange.getRequestBody().readAllBytes();
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        int status = 200;
        try {
            if (mode.equals("aesgcm")) {
                // Seals the body with the Nonce header of this very request, using the server
                // class's own seal method.
                out = WeatherServer.seal(out, exchange.getRequestHeaders().getFirst("Nonce"));
                exchange.getResponseHeaders().add("Content-Encoding", "aesgcm");
            } else if (mode.equals("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    gz.write(out);
                }
                out = zipped.toByteArray();
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            } else if (mode.equals("token")) {
                exchange.getResponseHeaders().add("Authorization", "tok-" + seen.size());
                exchange.getResponseHeaders().add("Set-Cookie", "UFO-SESSION-ID=s" + seen.size());
            } else if (mode.matches("\\d+")) {
                status = Integer.parseInt(mode);
            }
        } catch (Exception e) {
            // IOException is the only checked exception this handler may throw, so sealing
            // failures are wrapped in it.
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // The length is taken after the mode branch, so it is the final byte count after sealing
        // or zipping.
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static CityNowRespModel cityNow() {
        // blockingFirst waits on the calling thread and rethrows a failure, so only success paths
        // use it.
        return ApiFactory.getApiService().getCityNow(new WeatherReqModel()).blockingFirst();
    }

    @Test
    public void nonceTokenAndCookiePerRequest() {
        // Reply n carries tok-n and cookie s<n>. The second request must send back the first
        // reply's token and cookie, and its own reply then stores tok-2.
        mode = "token";
        cityNow();
        assertEquals("tok-1", PrefsUtils.getUserToken(app));
        cityNow();
        assertEquals("tok-2", PrefsUtils.getUserToken(app));

        Headers first = seen.get(0);
        Headers second = seen.get(1);
        assertNull(first.getFirst("Authorization"));
        assertEquals("tok-1", second.getFirst("Authorization"));
        // Each Nonce is 32 lowercase hex characters and differs between the two requests.
        assertTrue(first.getFirst("Nonce").matches("[0-9a-f]{32}"));
        assertNotEquals(first.getFirst("Nonce"), second.getFirst("Nonce"));
        assertTrue(first.get("Accept-Encoding").contains("aesgcm"));
        assertTrue(second.getFirst("Cookie").contains("UFO-SESSION-ID=s1"));
    }

    @Test
    public void aesgcmAndGzipRepliesAreDecoded() {
        // The mode name is the assert message, so a failure names the encoding.
        for (String m : new String[]{"aesgcm", "gzip", "plain"}) {
            mode = m;
            CityNowRespModel resp = cityNow();
            assertTrue(m, resp.isSuccess());
            assertEquals(m, "21", resp.now.tmp);
            assertEquals(m, "晴", resp.now.cond_txt);
        }
    }

    @Test
    public void errorsMapToObserverCodes() {
        // An HTTP 200 whose body has a non-zero code is an error, and its code and message come
        // from the body.
        body = "{\"code\":1001,\"message\":\"城市不存在\"}";
        Throwable failed = errorOf();
        assertEquals("1001", ErrorHelper.getErrorCode(failed));
        assertEquals("城市不存在", ErrorHelper.getErrorMessage(failed));

        body = NOW;
        mode = "500";
        // A 500 status maps to code 999 even though the body says success.
        assertEquals("999", ErrorHelper.getErrorCode(errorOf()));

        mode = "plain";
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call fails before sending. The error is a
        // NetworkNotConnectedException with code 512 that carries the request model, and seen
        // stays the same size.
        shadowOf(cm).setActiveNetworkInfo(null);
        int sent = seen.size();
        Throwable offline = errorOf();
        assertTrue(offline instanceof NetworkNotConnectedException);
        assertEquals("512", ErrorHelper.getErrorCode(offline));
        assertTrue(((NetworkNotConnectedException) offline).arg instanceof WeatherReqModel);
        assertEquals(sent, seen.size());

        // A socket timeout maps to 408; no request is involved.
        assertEquals("408", ErrorHelper.getErrorCode(new SocketTimeoutException()));
    }

    /** A screen that stays open; held here, as the transformer keeps it only weakly. */
    private final LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public boolean isInLifecycle() {
            // Reports the screen as open for the whole test; no lifecycle transformer is supplied.
            return true;
        }

        @Override
        public <T> LifecycleTransformer<T> lifecycleTransformer() {
            return null;
        }
    };

    /** Runs a call the way the presenters do and returns what BaseObserver.onError got. */
    private Throwable errorOf() {
        // A one-element array lets the anonymous observer hand the error out of its callback.
        Throwable[] error = new Throwable[1];
        ApiFactory.getApiService().getCityNow(new WeatherReqModel())
                .compose(new ResponseLifecycleTransformer<CityNowRespModel>(owner))
                .subscribe(new BaseObserver<CityNowRespModel>() {
                    @Override
                    public void onSuccess(CityNowRespModel response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error[0] = e;
                        // super.onError still runs, so BaseObserver's own handling is exercised.
                        super.onError(e);
                    }
                });
        // Results are delivered on the main looper, which runs only when idled, so the loop pumps
        // it. After 10 s without an error it returns null, and the caller's asserts fail.
        long end = System.currentTimeMillis() + 10000;
        while (error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error[0];
    }

    @Test
    public void proxyCallsTheServiceOnce() throws Throwable {
        AtomicInteger calls = new AtomicInteger();
        Callable<Observable<Integer>> target = () -> {
            calls.incrementAndGet();
            return Observable.just(1);
        };
        // Calls the handler directly, with Callable.call standing for an API method. The target
        // must run exactly once and its Observable must come back with the same element.
        Object result = new ObservableProxyHandler(target, app)
                .invoke(null, Callable.class.getMethod("call"), null);
        assertEquals(1, calls.get());
        assertSame(Integer.valueOf(1), ((Observable<?>) result).blockingFirst());
    }

    /** An ad setting's raw param survives Java serialization. */
    @Test
    public void adSettingSerializesWithItsParam() throws Exception {
        // param is a nested JSON object; after Java serialization the copy must equal it, and type
        // and enable must survive.
        body = "{\"code\":0,\"ads\":{\"10001\":{\"enable\":true,\"type\":\"tiny\",\"param\":{\"title\":\"天气资讯\"}}}}";
        AdReqModel req = new AdReqModel();
        req.placement_id = Collections.singletonList("10001");
        BaseAdsRespModel ad = NetworkClient.getApiService().getAds(req).blockingFirst().ads.get("10001");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(ad);
        }
        BaseAdsRespModel copy = (BaseAdsRespModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(ad.param, copy.param);
        assertEquals("tiny", copy.type);
        assertTrue(copy.enable);
    }
}
