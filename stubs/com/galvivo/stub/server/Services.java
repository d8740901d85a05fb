package com.galvivo.stub.server;

import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): the app services around the weather:
 * feedback (stored), share setting, preset tip messages, push binding (stored per device), analytics
 * events (stored), ad placements (no paid state: nothing is ever ad-free), the latest app version with
 * its package served here, and the video forecast with its videos served here.
 */
final class Services {

    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Ad placements that show a small icon (TinyModel in param): id, title. */
    private static final String[][] TINY_PLACEMENTS = {{"10001", "天气资讯"}, {"10002", "热门铃声"}};
    /** The latest release, as the server keeps it: version name and code, minimum version, release note. */
    private static final String LATEST_NAME = "1.0.3";
    private static final int LATEST_CODE = 103;
    private static final String LATEST_MIN_NAME = "1.0.0";
    private static final String LATEST_NOTE = "1. 新增1.0.3版本天气主题\n2. 优化15天预报的显示\n3. 修复已知问题";

    private final WeatherServer server;
    private final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> pushBindings = new ConcurrentHashMap<>();

    Services(WeatherServer server) {
        this.server = server;
    }

    // api/v1/weather/feedback: a reported condition for a city, kept with the city it resolves to
    JsonObject feedback(Call call) throws ApiException {
        Cities.City city = Cities.resolve(call.body);
        String code = Cities.trim(call.str("reported_cond_code"));
        if (code.isEmpty()) {
            throw new ApiException(1002, "请选择实际天气");
        }
        JsonObject report = call.body.deepCopy();
        report.addProperty("resolved_city_id", city.id);
        report.addProperty("received_at", LocalDateTime.now(call.zone()).toString());
        feedback.add(report);
        int sameCity = 0;
        synchronized (feedback) {
            for (JsonObject r : feedback) {
                if (city.id.equals(Call.str(r, "resolved_city_id"))) sameCity++;
            }
        }
        return obj("reports", sameCity);
    }

    List<JsonObject> feedbackReports() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    // api/v1/common/setting/share: what the app shares, pointing at this server's download page; the
    // text tells today's weather of the device's first saved city
    JsonObject share(Call call) {
        String pkg = Cities.trim(call.str("pkg_name"));
        LocalDate today = call.today();
        Cities.City city = firstSavedCity(call);
        String weather = "";
        if (city != null) {
            Forecast.Day d = Forecast.day(city, today);
            weather = city.district + Forecast.condText(d.condD) + "，" + d.tmin + "~" + d.tmax + "°，";
        }
        return obj("share_text", today.getMonthValue() + "月" + today.getDayOfMonth() + "日" + weather
                        + "我在用天气看实时天气、空气质量和15天预报，推荐给你！",
                "share_url", call.base + "files/page/share.html?pkg=" + pkg + "&from=" + call.cuid());
    }

    /** The first city the device saved (ServerSync's save_cities), or null. */
    private Cities.City firstSavedCity(Call call) {
        List<JsonObject> saved = server.cities.savedCities(call.cuid());
        try {
            return saved.isEmpty() ? null : Cities.resolve(saved.get(0));
        } catch (ApiException e) {
            return null; // a saved city always resolved when it was saved
        }
    }

    // api/v1/weather/msg/preset: a tip for each home button, built from the device's cities and the date
    JsonObject preset(Call call) {
        LocalDate today = call.today();
        Cities.City city = firstSavedCity(call);
        String place = city == null ? "当前城市" : city.district;
        return obj("msgs", obj("home_themes", "主题广场已有" + server.themes.visibleCount(call.cuid()) + "款主题，换个心情吧",
                "home_brief", "查看" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日的天气简报",
                "home_news", "看看" + place + "今天的新鲜事",
                "home_video", today.getMonthValue() + "月" + today.getDayOfMonth() + "日天气视频已更新",
                "home_voice", "点我听听" + place + "的天气"));
    }

    // api/v1/push/bind
    JsonObject pushBind(Call call) throws ApiException {
        String code = Cities.trim(call.str("push_device_code"));
        if (code.isEmpty()) {
            throw new ApiException(1002, "缺少推送设备码");
        }
        pushBindings.put(call.cuid(), obj("push_device_code", code, "push_sdk", call.str("push_sdk"),
                "utd_id", call.str("utd_id"), "um_id", call.str("um_id")));
        return obj("bound", true);
    }

    // api/v1/navigator/weather/events
    JsonObject uploadEvents(Call call) throws ApiException {
        JsonElement list = call.body.get("events");
        if (list == null || !list.isJsonArray()) {
            throw new ApiException(1002, "缺少事件列表");
        }
        int count = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || Cities.trim(Call.str(e.getAsJsonObject(), "event_id")).isEmpty()) {
                throw new ApiException(1002, "事件缺少event_id");
            }
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("cuid", call.cuid());
            events.add(event);
            count++;
        }
        return obj("accepted", count);
    }

    List<JsonObject> uploadedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    // api/v2/common/ads: each placement the request names; ads are on for everybody
    JsonObject ads(Call call) throws ApiException {
        JsonElement ids = call.body.get("placement_id");
        if (ids == null || !ids.isJsonArray()) {
            throw new ApiException(1002, "缺少广告位");
        }
        JsonObject ads = new JsonObject();
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsString();
            JsonObject param = new JsonObject();
            String type = "native";
            for (String[] tiny : TINY_PLACEMENTS) {
                if (tiny[0].equals(id)) {
                    type = "tiny";
                    param = obj("src", "stand-in", "title", tiny[1], "icon", call.base + "files/icon/ad/" + id + ".png",
                            "url", call.base + "files/page/ad-" + id + ".html", "show_red_point", false);
                }
            }
            ads.add(id, obj("enable", true, "type", type, "param", param));
        }
        return obj("ads", ads);
    }

    // api/v1/weather/latestversion: the latest release, with its package served here; the app compares the versions
    JsonObject latestVersion(Call call) throws ApiException {
        if (Cities.trim(call.str("app_version")).isEmpty()) {
            throw new ApiException(1002, "缺少版本号");
        }
        byte[] apk = Media.apk(LATEST_NAME, LATEST_CODE);
        return obj("version_code", LATEST_CODE, "version_name", LATEST_NAME, "min_version_name", LATEST_MIN_NAME,
                "release_note", LATEST_NOTE,
                "url", call.base + "files/app/weather-" + LATEST_NAME + "-" + LATEST_CODE + ".apk", "md5", Media.md5(apk));
    }

    // api/v1/weather/video/forecast: the last 7 days' videos, newest first; new to the device unless it saw that key
    JsonObject videoForecast(Call call) {
        LocalDate today = call.today();
        String seen = Cities.trim(call.str("latest_key"));
        JsonArray items = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String day = today.minusDays(i).format(COMPACT);
            LocalDate date = today.minusDays(i);
            items.add(obj("key", "video-" + day, "day", day,
                    "title", date.getMonthValue() + "月" + date.getDayOfMonth() + "日全国天气预报",
                    "url", call.base + "files/video/" + day + ".mp4", "image", call.base + "files/video/" + day + ".png",
                    "show_red_point", !("video-" + day).equals(seen)));
        }
        return obj("latest", items.get(0), "items", items);
    }
}
