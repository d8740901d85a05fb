/*
 * Resolves each request's location against a fixed table of 21 places held in code; it uses no
 * geocoding service and no city database. A coordinate counts only when it lies within 300 km of
 * one of those places. Each device's saved cities are kept only in this process's memory, in a map
 * keyed by cuid, so every list is empty again after a restart.
 */
package com.galvivo.stub.server;

import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): the city list with its per-city climate
 * data, city search, and the cities each device (cuid) saved through add_city/delete_city/save_cities.
 */
final class Cities {

    /** One place of the list and the climate numbers the forecast is derived from. */
    static final class City {
        final String id;
        final String province;
        final String city;
        final String district;
        final String provinceEn;
        final String cityEn;
        final String districtEn;
        final double lat;
        final double lon;
        final int altitude;
        /** Yearly mean temperature, its seasonal swing (half the July-January difference), day-night range. */
        final double meanTemp;
        final double amplitude;
        final double dailyRange;
        /** 0..1, how often it rains; the seasons scale it. */
        final double wetness;
        final int aqiBase;
        final int windBase;
        /** An alarm type the city has on every day (its level follows the day's weather), or null. */
        final String standingAlarm;
        /** Whether the city has the weekday licence-plate restriction (尾号限行). */
        final boolean traffic;

        City(String id, String province, String city, String district, String provinceEn, String cityEn,
             String districtEn, double lat, double lon, int altitude, double meanTemp, double amplitude,
             double dailyRange, double wetness, int aqiBase, int windBase, String standingAlarm, boolean traffic) {
            this.id = id;
            this.province = province;
            this.city = city;
            this.district = district;
            this.provinceEn = provinceEn;
            this.cityEn = cityEn;
            this.districtEn = districtEn;
            this.lat = lat;
            this.lon = lon;
            this.altitude = altitude;
            this.meanTemp = meanTemp;
            this.amplitude = amplitude;
            this.dailyRange = dailyRange;
            this.wetness = wetness;
            this.aqiBase = aqiBase;
            this.windBase = windBase;
            this.standingAlarm = standingAlarm;
            this.traffic = traffic;
        }

        /** The name the app shows: the district, e.g. 朝阳区. */
        String shortName() {
            return district;
        }
    }

    static final List<City> ALL = Collections.unmodifiableList(Arrays.asList(
            //       id             province       city        district     en: province, city, district        lat     lon   alt  mean  amp  range wet  aqi wind alarm  traffic
            new City("CN101010100", "北京市", "北京市", "朝阳区", "Beijing", "Beijing", "Chaoyang", 39.92, 116.44, 40, 12.5, 15.5, 11, 0.22, 90, 3, null, true),
            new City("CN101010200", "北京市", "北京市", "海淀区", "Beijing", "Beijing", "Haidian", 39.96, 116.30, 50, 12.2, 15.5, 11, 0.22, 85, 2, null, true),
            new City("CN101030100", "天津市", "天津市", "和平区", "Tianjin", "Tianjin", "Heping", 39.12, 117.20, 5, 12.9, 15.5, 9, 0.22, 100, 3, null, true),
            new City("CN101020100", "上海市", "上海市", "浦东新区", "Shanghai", "Shanghai", "Pudong", 31.22, 121.54, 4, 17.0, 12.0, 7, 0.38, 60, 3, null, false),
            new City("CN101280101", "广东省", "广州市", "天河区", "Guangdong", "Guangzhou", "Tianhe", 23.12, 113.36, 20, 22.5, 7.5, 7, 0.45, 55, 2, null, false),
            new City("CN101280601", "广东省", "深圳市", "南山区", "Guangdong", "Shenzhen", "Nanshan", 22.53, 113.93, 10, 23.0, 7.0, 6, 0.42, 40, 3, null, false),
            new City("CN101210101", "浙江省", "杭州市", "西湖区", "Zhejiang", "Hangzhou", "Xihu", 30.26, 120.13, 20, 17.0, 12.5, 8, 0.42, 65, 2, null, false),
            new City("CN101190101", "江苏省", "南京市", "玄武区", "Jiangsu", "Nanjing", "Xuanwu", 32.05, 118.80, 15, 16.0, 13.0, 8, 0.36, 75, 2, null, false),
            new City("CN101200101", "湖北省", "武汉市", "江汉区", "Hubei", "Wuhan", "Jianghan", 30.60, 114.27, 25, 17.0, 13.5, 8, 0.38, 80, 2, null, false),
            new City("CN101270101", "四川省", "成都市", "武侯区", "Sichuan", "Chengdu", "Wuhou", 30.64, 104.04, 500, 16.5, 10.5, 6, 0.40, 85, 1, null, false),
            new City("CN101040100", "重庆市", "重庆市", "渝中区", "Chongqing", "Chongqing", "Yuzhong", 29.56, 106.57, 250, 18.5, 10.5, 6, 0.40, 75, 1, null, false),
            new City("CN101110101", "陕西省", "西安市", "雁塔区", "Shaanxi", "Xi'an", "Yanta", 34.22, 108.95, 410, 14.0, 13.5, 10, 0.25, 110, 2, null, false),
            new City("CN101050101", "黑龙江省", "哈尔滨市", "南岗区", "Heilongjiang", "Harbin", "Nangang", 45.76, 126.67, 150, 4.5, 21.0, 11, 0.22, 80, 3, null, false),
            new City("CN101070101", "辽宁省", "沈阳市", "和平区", "Liaoning", "Shenyang", "Heping", 41.79, 123.40, 50, 8.5, 18.0, 10, 0.25, 90, 3, null, false),
            new City("CN101120201", "山东省", "青岛市", "市南区", "Shandong", "Qingdao", "Shinan", 36.07, 120.38, 20, 13.0, 12.0, 6, 0.30, 70, 4, null, false),
            new City("CN101250101", "湖南省", "长沙市", "芙蓉区", "Hunan", "Changsha", "Furong", 28.19, 112.98, 45, 17.5, 12.5, 7, 0.42, 75, 2, null, false),
            new City("CN101230201", "福建省", "厦门市", "思明区", "Fujian", "Xiamen", "Siming", 24.45, 118.08, 10, 21.0, 7.0, 6, 0.38, 35, 3, null, false),
            new City("CN101290101", "云南省", "昆明市", "五华区", "Yunnan", "Kunming", "Wuhua", 25.04, 102.71, 1890, 15.5, 5.5, 10, 0.30, 35, 2, null, false),
            new City("CN101310201", "海南省", "三亚市", "吉阳区", "Hainan", "Sanya", "Jiyang", 18.25, 109.51, 10, 26.0, 3.0, 6, 0.40, 25, 3, null, false),
            new City("CN101140101", "西藏自治区", "拉萨市", "城关区", "Tibet", "Lhasa", "Chengguan", 29.65, 91.13, 3650, 8.0, 9.0, 14, 0.20, 30, 2, null, false),
            new City("CN101130101", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "Xinjiang", "Urumqi", "Tianshan", 43.79, 87.63, 800, 7.5, 17.5, 10, 0.15, 90, 5, "大风", false)
    ));

    /** Saved cities per device, in the device's order, as CityServerModel objects. */
    private final Map<String, List<JsonObject>> saved = new ConcurrentHashMap<>();

    /**
     * Finds the city a request means, from its location fields (cityid, provincecn, citycn, districtcn,
     * latitude, longitude). The app's own cityid is province+city+district+place, so a prefix of it
     * names the district; an id of this server's form (CN + digits) must be one of the list.
     */
    static City resolve(JsonObject location) throws ApiException {
        String cityId = trim(Call.str(location, "cityid"));
        String provinceCn = trim(Call.str(location, "provincecn"));
        String cityCn = trim(Call.str(location, "citycn"));
        String districtCn = trim(Call.str(location, "districtcn"));
        String lat = trim(Call.str(location, "latitude"));
        String lon = trim(Call.str(location, "longitude"));
        if (cityId.isEmpty() && cityCn.isEmpty() && districtCn.isEmpty() && (lat.isEmpty() || lon.isEmpty())) {
            throw new ApiException(1002, "缺少城市参数");
        }
        if (cityId.matches("(?i)CN\\d+")) {
            for (City c : ALL) {
                if (c.id.equalsIgnoreCase(cityId)) return c;
            }
            throw new ApiException(1001, "未知城市ID：" + cityId);
        }
        for (City c : ALL) {
            if (!cityId.isEmpty() && cityId.startsWith(c.province + c.city + c.district)) return c;
        }
        for (City c : ALL) {
            if (!districtCn.isEmpty() && c.district.equals(districtCn)
                    && (cityCn.isEmpty() || c.city.equals(cityCn))) return c;
        }
        for (City c : ALL) {
            if (!cityCn.isEmpty() && (c.city.equals(cityCn) || c.city.equals(cityCn + "市"))
                    && (provinceCn.isEmpty() || c.province.equals(provinceCn))) return c;
        }
        if (!lat.isEmpty() && !lon.isEmpty()) {
            try {
                double la = Double.parseDouble(lat);
                double lo = Double.parseDouble(lon);
                City nearest = nearest(la, lo);
                if (distanceKm(la, lo, nearest.lat, nearest.lon) <= 300) return nearest;
            } catch (NumberFormatException e) {
                throw new ApiException(1002, "坐标格式错误");
            }
        }
        throw new ApiException(1001, "未找到城市：" + provinceCn + cityCn + districtCn);
    }

    // api/v1/city/search: q against Chinese and English names; region narrows, location sorts by distance
    JsonObject search(Call call) throws ApiException {
        String q = trim(call.str("q")).toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            throw new ApiException(1002, "请输入要搜索的城市");
        }
        String region = trim(call.str("region"));
        List<City> found = new ArrayList<>();
        for (City c : ALL) {
            if (!region.isEmpty() && !(c.province + c.city + c.district).contains(region)) continue;
            if (matches(c, q)) found.add(c);
        }
        double[] point = parsePoint(call.str("location"));
        if (point != null) {
            found.sort(Comparator.comparingDouble(c -> distanceKm(point[0], point[1], c.lat, c.lon)));
        }
        JsonArray result = new JsonArray();
        for (City c : found) {
            result.add(obj("id", c.id, "name", c.shortName(), "province", c.province, "city", c.city,
                    "district", c.district, "location", obj("lat", String.valueOf(c.lat), "lng", String.valueOf(c.lon))));
        }
        return obj("result", result);
    }

    // api/v1/weather/user/add_city
    JsonObject addCity(Call call) throws ApiException {
        JsonObject city = object(call.body, "city");
        City resolved = resolve(city);
        List<JsonObject> list = saved.computeIfAbsent(call.cuid(), k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            if (indexOf(list, resolved, city) < 0) {
                list.add(city);
            }
            return obj("cities", WeatherServer.arr(list));
        }
    }

    // api/v1/weather/user/delete_city
    JsonObject deleteCity(Call call) throws ApiException {
        JsonObject city = object(call.body, "city");
        City resolved = resolve(city);
        List<JsonObject> list = saved.get(call.cuid());
        if (list == null) {
            throw new ApiException(1007, "该城市不在关注列表中");
        }
        synchronized (list) {
            int index = indexOf(list, resolved, city);
            if (index < 0) {
                throw new ApiException(1007, "该城市不在关注列表中");
            }
            list.remove(index);
            return obj("cities", WeatherServer.arr(list));
        }
    }

    // api/v1/weather/user/save_cities: the device's whole list, in its order
    JsonObject saveCities(Call call) throws ApiException {
        JsonElement cities = call.body.get("cities");
        if (cities == null || !cities.isJsonArray()) {
            throw new ApiException(1002, "缺少城市列表");
        }
        List<JsonObject> list = Collections.synchronizedList(new ArrayList<>());
        for (JsonElement e : cities.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new ApiException(1002, "城市格式错误");
            resolve(e.getAsJsonObject());
            list.add(e.getAsJsonObject());
        }
        saved.put(call.cuid(), list);
        return obj("cities", WeatherServer.arr(list));
    }

    /** The cities a device saved, in its order; empty when none. */
    List<JsonObject> savedCities(String cuid) {
        List<JsonObject> list = saved.get(cuid);
        if (list == null) return Collections.emptyList();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static int indexOf(List<JsonObject> list, City resolved, JsonObject city) {
        boolean located = city.has("isLocationCity") && city.get("isLocationCity").getAsBoolean();
        for (int i = 0; i < list.size(); i++) {
            JsonObject other = list.get(i);
            boolean otherLocated = other.has("isLocationCity") && other.get("isLocationCity").getAsBoolean();
            try {
                if (otherLocated == located && resolve(other) == resolved) return i;
            } catch (ApiException ignored) {
                // a stored entry always resolved when it was stored
            }
        }
        return -1;
    }

    private static boolean matches(City c, String q) {
        for (String name : new String[]{c.province, c.city, c.district, c.provinceEn, c.cityEn, c.districtEn, c.id}) {
            String n = name.toLowerCase(Locale.ROOT);
            if (n.contains(q) || q.contains(n) && n.length() > 1) return true;
            // "朝阳" finds 朝阳区, "北京" finds 北京市
            String stem = n.replaceAll("(市|区|省|新区|自治区|维吾尔自治区)$", "");
            if (stem.length() > 1 && q.contains(stem)) return true;
        }
        return false;
    }

    static City nearest(double lat, double lon) {
        City best = ALL.get(0);
        for (City c : ALL) {
            if (distanceKm(lat, lon, c.lat, c.lon) < distanceKm(lat, lon, best.lat, best.lon)) best = c;
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lng,lat" or "lat,lng" (told apart by range: China lies east of 73°E, north of 3°N); null if absent. */
    private static double[] parsePoint(String location) {
        if (location == null || !location.contains(",")) return null;
        try {
            String[] parts = location.split(",");
            double a = Double.parseDouble(parts[0].trim());
            double b = Double.parseDouble(parts[1].trim());
            return a > 60 ? new double[]{b, a} : new double[]{a, b};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject object(JsonObject body, String name) throws ApiException {
        JsonElement e = body.get(name);
        if (e == null || !e.isJsonObject()) {
            throw new ApiException(1002, "缺少城市参数");
        }
        return e.getAsJsonObject();
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
