package com.galvivo.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's weather backend: the server behind AppConfig.baseUrl that ApiService,
 * ApiService2 and ImageService call. Outside code that can't be had here, so this small server on
 * this machine answers every endpoint the app calls, computed from the request, its own state
 * (cities, themes, uploads, feedback, events per device) and the small data tables of this folder
 * (Cities, Forecast, Almanac, Horoscope, Themes, Services, Media). Everything of the stand-in is in
 * this one folder; its data is kept as Java constants, nothing is read from files.
 *
 * Protocol, as the app's network layer speaks it:
 * - Requests: POST to baseUrl + the path in ApiService/ApiService2, body = the Gson JSON of the
 *   request model (BaseRequestModel fields appid, app_version, os_type, os_version, tz, ts, expire,
 *   sign, cuid, machine, channel plus the model's own). ImageService: PUT of raw image bytes
 *   (Content-Type image/jpeg) to an absolute upload_url, and a plain GET download.
 * - Request headers (NetworkInterceptor): "Authorization: <token>" when a token is stored;
 *   "Accept-Encoding: aesgcm" always, plus "Accept-Encoding: gzip" for @JsonRequest methods;
 *   "Nonce: <32 hex chars>", fresh for every request (CryptoHelper.newNonce()). The session cookie
 *   UFO-SESSION-ID, once a reply has set it, goes back with every request.
 * - Replies: the envelope is BaseResponseModel's flat JSON object {"code": 0, "message": "...",
 *   ...the response model's fields}. code 0 is success; any other code makes the call fail with
 *   RespCodeException (code, message shown to the user). HTTP errors, timeouts (408) and no
 *   connection (512) map to ErrorHelper's codes.
 * - A request offering aesgcm with a Nonce header gets the reply sealed by {@link #seal} under that
 *   nonce ("Content-Encoding: aesgcm"); else one offering gzip gets it gzipped. Never both: the app
 *   decrypts to text (NonceManager) before it gunzips.
 * - A request without a known Authorization token gets a fresh one in the reply's Authorization header
 *   (which replaces the app's stored token); a request without the UFO-SESSION-ID cookie gets one.
 * - Files (theme images, icons, video, the app package, web pages) are served under /files/, theme
 *   uploads are PUT to the upload_url slots that prepare_create/prepare_update hand out.
 *
 * Start: {@code WeatherServer.start(0)} (a free port) and point the app's base URL at baseUrl(); or
 * from a shell, {@code main} with the port as its argument.
 */
public class WeatherServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One JSON endpoint: the request body in, the reply's fields out. */
    interface Route {
        JsonObject handle(Call call) throws ApiException;
    }

    /** A failed envelope: code and message go back to the app, which turns them into RespCodeException. */
    static class ApiException extends Exception {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static class Call {
        final JsonObject body;
        /** "http://host:port/" as the client reached this server: absolute URLs in replies start with it. */
        final String base;

        Call(JsonObject body, String base) {
            this.body = body;
            this.base = base;
        }

        String str(String name) {
            return str(body, name);
        }

        static String str(JsonObject object, String name) {
            JsonElement e = object == null ? null : object.get(name);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        int integer(String name, int fallback) {
            try {
                String s = str(name);
                return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String cuid() {
            String cuid = str("cuid");
            return cuid == null ? "" : cuid;
        }

        /** The device's time zone (BaseRequestModel.tz): "today" and "now" are the device's. */
        ZoneId zone() {
            try {
                String tz = str("tz");
                return tz == null || tz.isEmpty() ? CHINA : ZoneId.of(tz);
            } catch (Exception e) {
                return CHINA;
            }
        }

        ZonedDateTime now() {
            return ZonedDateTime.now(zone());
        }

        LocalDate today() {
            return now().toLocalDate();
        }

        /** A date parameter as "yyyy-MM-dd" or "yyyyMMdd"; empty means today, anything else fails. */
        LocalDate date(String name) throws ApiException {
            String s = str(name);
            if (s == null || s.trim().isEmpty()) {
                return today();
            }
            s = s.trim();
            try {
                if (s.matches("\\d{8}")) {
                    return LocalDate.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)),
                            Integer.parseInt(s.substring(6, 8)));
                }
                return LocalDate.parse(s);
            } catch (Exception e) {
                throw new ApiException(1002, "日期格式错误：" + s);
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> requestLog = Collections.synchronizedList(new ArrayList<>());

    final Cities cities = new Cities();
    final Themes themes = new Themes();
    final Forecast forecast = new Forecast(themes);
    final Services services = new Services(this);

    private WeatherServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        // ApiService
        routes.put("api/v2/weather/now", forecast::cityNow);
        routes.put("api/v1/weather/today", forecast::today);
        routes.put("api/v1/weather/daily/detail", forecast::dailyDetail);
        routes.put("api/v1/weather/brief", forecast::brief);
        routes.put("api/v2/weather/alarms", forecast::alarms);
        routes.put("api/v2/weather/air/detail", forecast::airDetail);
        routes.put("api/v1/weather/lifestyle/detail", forecast::lifestyleDetail);
        routes.put("api/v1/weather/widget", forecast::widget);
        routes.put("api/v1/weather/cities/now", forecast::citiesNow);
        routes.put("api/v1/city/search", cities::search);
        routes.put("api/v1/weather/user/add_city", cities::addCity);
        routes.put("api/v1/weather/user/delete_city", cities::deleteCity);
        routes.put("api/v1/weather/user/save_cities", cities::saveCities);
        routes.put("api/v1/common/chinese_calendar", Almanac::chineseCalendar);
        routes.put("api/v1/common/astro/general", Horoscope::general);
        routes.put("api/v1/common/astro/star", Horoscope::star);
        routes.put("api/v3/weather/theme/list", themes::list);
        routes.put("api/v2/weather/theme/get", themes::detail);
        routes.put("api/v2/weather/theme/prepare_create", themes::prepareCreate);
        routes.put("api/v2/weather/theme/prepare_update", themes::prepareUpdate);
        routes.put("api/v3/weather/theme/create", themes::create);
        routes.put("api/v2/weather/theme/update", themes::update);
        routes.put("api/v2/weather/theme/delete", themes::delete);
        routes.put("api/v1/weather/user/set_current_theme", themes::setCurrentTheme);
        routes.put("api/v1/weather/feedback", services::feedback);
        routes.put("api/v1/common/setting/share", services::share);
        routes.put("api/v1/weather/msg/preset", services::preset);
        routes.put("api/v1/push/bind", services::pushBind);
        routes.put("api/v1/weather/video/forecast", services::videoForecast);
        // ApiService2
        routes.put("api/v1/navigator/weather/events", services::uploadEvents);
        routes.put("api/v2/common/ads", services::ads);
        routes.put("api/v1/weather/latestversion", services::latestVersion);
    }

    /** Starts a server on the loopback interface; port 0 picks a free port. */
    public static WeatherServer start(int port) throws IOException {
        WeatherServer server = new WeatherServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (AppConfig.baseUrl), ending with '/'. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * What the server received: one map per request with its path and the protocol headers the app
     * sends (Nonce, Authorization, Accept-Encoding, Cookie) and the Content-Encoding it answered with.
     */
    public List<Map<String, String>> requestLog() {
        synchronized (requestLog) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> entry : requestLog) {
                copy.add(new LinkedHashMap<>(entry));
            }
            return copy;
        }
    }

    /** Feedback reports received (FeedbackReqModel bodies), oldest first. */
    public List<JsonObject> feedbackReports() {
        return services.feedbackReports();
    }

    /** Analytics events received through uploadEvents, oldest first. */
    public List<JsonObject> uploadedEvents() {
        return services.uploadedEvents();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String relative = path.startsWith("/") ? path.substring(1) : path;
            String method = exchange.getRequestMethod();
            String base = "http://" + firstHeader(exchange.getRequestHeaders(), "Host", hostPort()) + "/";
            Map<String, String> logEntry = logRequest(exchange, path);
            if ("GET".equals(method) && relative.startsWith("files/")) {
                Media.File file = Media.serve(this, relative.substring("files/".length()), exchange.getRequestURI().getQuery(), base);
                if (file == null) {
                    sendStatus(exchange, 404);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", file.contentType);
                    send(exchange, 200, file.bytes);
                }
            } else if ("PUT".equals(method) && relative.startsWith("upload/")) {
                byte[] data = readAll(exchange.getRequestBody());
                try {
                    themes.upload(relative.substring("upload/".length()), data);
                    sendJson(exchange, logEntry, envelope(new JsonObject()));
                } catch (ApiException e) {
                    sendJson(exchange, logEntry, failure(e));
                }
            } else if ("POST".equals(method) && routes.containsKey(relative)) {
                answer(exchange, logEntry, routes.get(relative), base);
            } else {
                sendStatus(exchange, 404);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendStatus(exchange, 500);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Map<String, String> logEntry, Route route, String base) throws IOException {
        Headers requestHeaders = exchange.getRequestHeaders();
        JsonObject reply;
        JsonObject body = null;
        try {
            JsonElement parsed = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // handled below as a bad request
        }
        if (body == null) {
            reply = failure(new ApiException(400, "请求格式错误"));
        } else {
            try {
                reply = envelope(route.handle(new Call(body, base)));
            } catch (ApiException e) {
                reply = failure(e);
            }
        }

        // token: a request without a token this server handed out gets a new one
        String token = firstHeader(requestHeaders, "Authorization", null);
        if (token == null || !tokens.containsKey(token)) {
            String fresh = "tk-" + randomHex(12);
            tokens.put(fresh, body == null ? "" : new Call(body, base).cuid());
            exchange.getResponseHeaders().set("Authorization", fresh);
        }
        // session cookie
        String cookie = firstHeader(requestHeaders, "Cookie", "");
        if (!cookie.contains("UFO-SESSION-ID=")) {
            exchange.getResponseHeaders().add("Set-Cookie", "UFO-SESSION-ID=" + randomHex(16) + "; Path=/; HttpOnly");
        }
        sendJson(exchange, logEntry, reply);
    }

    /**
     * Seals plain for the request that carried nonce into an aesgcm frame: a 12-byte random IV, then
     * the AES/GCM/NoPadding ciphertext with its 16-byte tag appended, no associated data; the
     * 256-bit key is the SHA-256 of the nonce text's UTF-8 bytes.
     */
    public static byte[] seal(byte[] plain, String nonce) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] frame = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, frame, iv.length, sealed.length);
        return frame;
    }

    private void sendJson(HttpExchange exchange, Map<String, String> logEntry, JsonObject reply) throws IOException {
        Headers requestHeaders = exchange.getRequestHeaders();
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        List<String> accepted = new ArrayList<>();
        List<String> values = requestHeaders.get("Accept-Encoding");
        if (values != null) {
            for (String value : values) {
                for (String part : value.split(",")) {
                    accepted.add(part.trim().toLowerCase());
                }
            }
        }
        String nonce = firstHeader(requestHeaders, "Nonce", null);
        String encoding = null;
        if (accepted.contains("aesgcm") && nonce != null && !nonce.isEmpty()) {
            try {
                bytes = seal(bytes, nonce);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            encoding = "aesgcm";
        } else if (accepted.contains("gzip")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(bytes);
            }
            bytes = out.toByteArray();
            encoding = "gzip";
        }
        if (encoding != null) {
            exchange.getResponseHeaders().set("Content-Encoding", encoding);
            synchronized (requestLog) {
                logEntry.put("Content-Encoding", encoding);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, 200, bytes);
    }

    private Map<String, String> logRequest(HttpExchange exchange, String path) {
        Headers headers = exchange.getRequestHeaders();
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("method", exchange.getRequestMethod());
        entry.put("path", path);
        for (String name : new String[]{"Nonce", "Authorization", "Accept-Encoding", "Cookie"}) {
            List<String> values = headers.get(name);
            if (values != null) {
                entry.put(name, String.join(", ", values));
            }
        }
        requestLog.add(entry);
        return entry;
    }

    private static JsonObject envelope(JsonObject fields) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "success");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    private static JsonObject failure(ApiException e) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", e.code);
        reply.addProperty("message", e.getMessage());
        return reply;
    }

    private String hostPort() {
        return http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    private static String firstHeader(Headers headers, String name, String fallback) {
        String value = headers.getFirst(name);
        return value == null ? fallback : value;
    }

    private static void sendStatus(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** {@code obj("a", 1, "b", "x")}: a JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonElement value = json(pairs[i + 1]);
            if (!value.isJsonNull()) {
                o.add((String) pairs[i], value);
            }
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Iterable) return arr((Iterable<?>) value);
        return new JsonPrimitive(value.toString());
    }

    /** Starts the stand-in from a shell: {@code WeatherServer PORT} (default 8080); stops with the process. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WeatherServer server = start(port);
        System.out.println("weather server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
