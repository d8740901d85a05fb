package com.galvivo.stub.server;

import com.galvivo.stub.server.WeatherServer.ApiException;
import com.galvivo.stub.server.WeatherServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galvivo.stub.server.WeatherServer.arr;
import static com.galvivo.stub.server.WeatherServer.obj;

/**
 * Part of the weather backend stand-in (see WeatherServer): the theme square. System themes are made
 * from a small colour table (their images are drawn by Media); a device creates its own themes by
 * prepare_create (upload slots on this server), PUT uploads of the images, then create; it edits them
 * by prepare_update, uploads and update, and deletes them. Each theme has one image per weather slot.
 */
final class Themes {

    /** Image slots of a theme: key, name, the condition code prefixes it serves, its tint. */
    private static final Object[][] SLOTS = {
            {"sunny", "晴天", "100", 0xFFD54F},
            {"cloudy", "多云", "101,102,103,104", 0x90A4AE},
            {"rain", "雨天", "3", 0x4FC3F7},
            {"snow", "雪天", "4", 0xECEFF1},
            {"haze", "雾霾", "5", 0xBCAAA4},
            {"night", "夜晚", "night", 0x283593},
    };

    /** System themes: id, base colour. The first is the default. */
    private static final Object[][] SYSTEM = {
            {"default", 0x4A90D9}, {"sky", 0x81D4FA}, {"ink", 0x455A64}, {"sunset", 0xFF8A65},
            {"forest", 0x66BB6A}, {"sakura", 0xF8BBD0}, {"ocean", 0x0277BD}, {"desert", 0xD7CCC8},
    };

    private static final int PAGE_SIZE = 6;
    /** Upload slots and drafts last half an hour. */
    private static final long SLOT_SECONDS = 30 * 60;

    static final class Image {
        final String id;
        final String slot;
        final String name;
        List<String> tags;
        boolean enable;
        /** Uploaded bytes of a user image; null for system images, which Media draws in color. */
        byte[] data;
        final int color;

        Image(String id, String slot, String name, List<String> tags, boolean enable, int color) {
            this.id = id;
            this.slot = slot;
            this.name = name;
            this.tags = tags;
            this.enable = enable;
            this.color = color;
        }
    }

    static final class Theme {
        final String id;
        final String scope;
        final String owner;
        int version = 1;
        final List<Image> images = new ArrayList<>();

        Theme(String id, String scope, String owner) {
            this.id = id;
            this.scope = scope;
            this.owner = owner;
        }
    }

    /** A PUT target handed out by prepare_create/prepare_update. */
    private static final class Slot {
        final String themeId;
        final String imageId;
        final String owner;
        final long expiresAt;

        Slot(String themeId, String imageId, String owner, long expiresAt) {
            this.themeId = themeId;
            this.imageId = imageId;
            this.owner = owner;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Theme> themes = new LinkedHashMap<>();
    /** Drafts from prepare_create: theme id to owner and expiry. */
    private final Map<String, Slot> drafts = new HashMap<>();
    private final Map<String, Slot> slots = new HashMap<>();
    /** Uploaded images waiting for create/update: "themeId/imageId" to bytes. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();

    Themes() {
        for (Object[] row : SYSTEM) {
            Theme theme = new Theme((String) row[0], "system", null);
            for (Object[] slot : SLOTS) {
                theme.images.add(new Image(theme.id + "-" + slot[0], (String) slot[0], (String) slot[1], tags(slot),
                        true, blend((int) row[1], (int) slot[3])));
            }
            themes.put(theme.id, theme);
        }
    }

    // ---------------------------------------------------------------- endpoints

    // api/v3/weather/theme/list: the device's own themes (newest first), then the system ones, by cursor
    synchronized JsonObject list(Call call) {
        List<Theme> visible = visible(call.cuid());
        int from = Math.max(0, Math.min(call.integer("cursor", 0), visible.size()));
        int to = Math.min(visible.size(), from + PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (Theme theme : visible.subList(from, to)) {
            page.add(themeJson(theme, call.base));
        }
        return obj("themes", page, "cursor", to < visible.size() ? String.valueOf(to) : "", "total", visible.size(),
                "enable_user_upload", true);
    }

    // api/v2/weather/theme/get
    synchronized JsonObject detail(Call call) throws ApiException {
        return obj("theme", themeJson(visibleTheme(call), call.base));
    }

    // api/v2/weather/theme/prepare_create: a draft id with one upload slot per image
    synchronized JsonObject prepareCreate(Call call) {
        String id = "u" + WeatherServer.randomHex(6);
        long expiresAt = System.currentTimeMillis() / 1000 + SLOT_SECONDS;
        drafts.put(id, new Slot(id, null, call.cuid(), expiresAt));
        JsonArray images = new JsonArray();
        for (Object[] slot : SLOTS) {
            String imageId = id + "-" + slot[0];
            images.add(obj("id", imageId, "name", slot[1], "tags", arr(tags(slot)),
                    "upload_url", newSlot(call.base, id, imageId, call.cuid(), expiresAt)));
        }
        return obj("theme", obj("id", id, "images", images), "expired_at", expiresAt);
    }

    // api/v2/weather/theme/prepare_update: a fresh upload slot for each image of an own theme
    synchronized JsonObject prepareUpdate(Call call) throws ApiException {
        Theme theme = ownTheme(call);
        long expiresAt = System.currentTimeMillis() / 1000 + SLOT_SECONDS;
        JsonArray images = new JsonArray();
        for (Image image : theme.images) {
            images.add(obj("id", image.id, "upload_url", newSlot(call.base, theme.id, image.id, call.cuid(), expiresAt)));
        }
        return obj("theme", obj("id", theme.id, "images", images), "expired_at", expiresAt);
    }

    /** The PUT of an image to an upload_url. */
    synchronized void upload(String token, byte[] data) throws ApiException {
        Slot slot = slots.get(token);
        if (slot == null) {
            throw new ApiException(1006, "上传地址无效");
        }
        if (System.currentTimeMillis() / 1000 >= slot.expiresAt) {
            throw new ApiException(1006, "上传地址已过期");
        }
        if (data.length == 0) {
            throw new ApiException(1002, "图片内容为空");
        }
        uploads.put(slot.themeId + "/" + slot.imageId, data);
    }

    // api/v3/weather/theme/create: a draft becomes an own theme from its uploaded images
    synchronized JsonObject create(Call call) throws ApiException {
        String id = Cities.trim(call.str("theme_id"));
        Slot draft = drafts.get(id);
        if (draft == null || !draft.owner.equals(call.cuid())) {
            throw new ApiException(themes.containsKey(id) ? 1008 : 1004, themes.containsKey(id) ? "主题已创建" : "主题草稿不存在");
        }
        Map<String, JsonObject> asked = imagesById(call.body);
        Theme theme = new Theme(id, "user", call.cuid());
        for (Object[] slot : SLOTS) {
            String imageId = id + "-" + slot[0];
            JsonObject request = asked.get(imageId);
            boolean enable = request != null && request.has("enable") && request.get("enable").getAsBoolean();
            Image image = new Image(imageId, (String) slot[0], (String) slot[1], tags(slot), enable, (int) slot[3]);
            if (request != null && request.has("tags") && request.get("tags").isJsonArray()) {
                image.tags = strings(request.getAsJsonArray("tags"));
            }
            if (enable) {
                image.data = uploads.get(id + "/" + imageId);
                if (image.data == null) {
                    throw new ApiException(1006, "图片未上传：" + slot[1]);
                }
            }
            theme.images.add(image);
        }
        requireImage(theme);
        for (Image image : theme.images) {
            uploads.remove(id + "/" + image.id);
        }
        drafts.remove(id);
        themes.put(id, theme);
        return obj("theme", themeJson(theme, call.base));
    }

    // api/v2/weather/theme/update: changed images of an own theme, replaced by their uploads or deleted
    synchronized JsonObject update(Call call) throws ApiException {
        Theme theme = ownTheme(call);
        Map<String, JsonObject> asked = imagesById(call.body);
        Map<Image, byte[]> replaced = new HashMap<>();
        for (Map.Entry<String, JsonObject> entry : asked.entrySet()) {
            Image image = imageOf(theme, entry.getKey());
            if (image == null) {
                throw new ApiException(1002, "主题中没有该图片：" + entry.getKey());
            }
            boolean deleted = entry.getValue().has("deleted") && entry.getValue().get("deleted").getAsBoolean();
            byte[] data = deleted ? null : uploads.get(theme.id + "/" + image.id);
            if (!deleted && data == null) {
                throw new ApiException(1006, "图片未上传：" + image.name);
            }
            replaced.put(image, data);
        }
        boolean anyLeft = false;
        for (Image image : theme.images) {
            anyLeft |= replaced.containsKey(image) ? replaced.get(image) != null : image.enable;
        }
        if (!anyLeft) {
            throw new ApiException(1002, "主题中需要至少包含一张图片");
        }
        for (Map.Entry<Image, byte[]> entry : replaced.entrySet()) {
            entry.getKey().data = entry.getValue();
            entry.getKey().enable = entry.getValue() != null;
            uploads.remove(theme.id + "/" + entry.getKey().id);
        }
        theme.version++;
        return obj("theme", themeJson(theme, call.base));
    }

    // api/v2/weather/theme/delete: own themes only
    synchronized JsonObject delete(Call call) throws ApiException {
        String id = Cities.trim(call.str("theme_id"));
        Theme theme = themes.get(id);
        if (theme != null && "system".equals(theme.scope)) {
            throw new ApiException(1005, "系统主题不能删除");
        }
        theme = ownTheme(call);
        themes.remove(theme.id);
        current.values().removeIf(theme.id::equals);
        return new JsonObject();
    }

    // api/v1/weather/user/set_current_theme
    synchronized JsonObject setCurrentTheme(Call call) throws ApiException {
        Theme theme = visibleTheme(call);
        current.put(call.cuid(), theme.id);
        return obj("current_theme", theme.id);
    }

    // ---------------------------------------------------------------- used by the weather and Media

    /** How many themes a device sees (its own and the system ones). */
    synchronized int visibleCount(String cuid) {
        return visible(cuid).size();
    }

    /**
     * The image URL of a theme for a condition: its night image at night when enabled, else the image of
     * the condition's slot; a slot the theme leaves empty (or an unknown theme) falls back to the default.
     */
    synchronized String conditionImage(String base, String themeId, String code, boolean night, boolean thumb) {
        Theme theme = themeId == null ? null : themes.get(themeId);
        if (theme == null) theme = themes.get("default");
        String slot = night ? "night" : slotOf(code);
        Image image = imageBySlot(theme, slot);
        if (image == null || !image.enable) {
            theme = themes.get("default");
            image = imageBySlot(theme, slot);
        }
        return imageUrl(base, theme, image) + (thumb ? "&thumb=1" : "");
    }

    /** The stored image of a theme, or null: a user image's bytes, or a system image's colour. */
    synchronized Image image(String themeId, String imageId) {
        Theme theme = themes.get(themeId);
        Image image = theme == null ? null : imageOf(theme, imageId);
        return image != null && image.enable ? image : null;
    }

    // ---------------------------------------------------------------- helpers

    private List<Theme> visible(String cuid) {
        List<Theme> own = new ArrayList<>();
        List<Theme> system = new ArrayList<>();
        for (Theme theme : themes.values()) {
            if ("system".equals(theme.scope)) system.add(theme);
            else if (theme.owner.equals(cuid)) own.add(0, theme);
        }
        own.addAll(system);
        return own;
    }

    private Theme visibleTheme(Call call) throws ApiException {
        String id = Cities.trim(call.str("theme_id"));
        if (id.isEmpty()) {
            throw new ApiException(1002, "缺少主题ID");
        }
        Theme theme = themes.get(id);
        if (theme == null || "user".equals(theme.scope) && !theme.owner.equals(call.cuid())) {
            throw new ApiException(1004, "主题不存在：" + id);
        }
        return theme;
    }

    private Theme ownTheme(Call call) throws ApiException {
        Theme theme = visibleTheme(call);
        if (!"user".equals(theme.scope)) {
            throw new ApiException(1005, "系统主题不能修改");
        }
        return theme;
    }

    private JsonObject themeJson(Theme theme, String base) {
        JsonArray images = new JsonArray();
        Image cover = null;
        int count = 0;
        for (Image image : theme.images) {
            String url = image.enable ? imageUrl(base, theme, image) : null;
            images.add(obj("id", image.id, "name", image.name, "url", url, "thumbnail", url == null ? null : url + "&thumb=1",
                    "enable", image.enable, "tags", arr(image.tags)));
            if (image.enable) {
                count++;
                if (cover == null) cover = image;
            }
        }
        return obj("id", theme.id, "scope", theme.scope, "is_default", "default".equals(theme.id),
                "version", String.valueOf(theme.version), "count", count,
                "cover", cover == null ? null : imageUrl(base, theme, cover) + "&thumb=1", "images", images);
    }

    private static String imageUrl(String base, Theme theme, Image image) {
        return base + "files/theme/" + theme.id + "/" + image.id + "?v=" + theme.version;
    }

    private String newSlot(String base, String themeId, String imageId, String owner, long expiresAt) {
        String token = WeatherServer.randomHex(12);
        slots.put(token, new Slot(themeId, imageId, owner, expiresAt));
        return base + "upload/" + token;
    }

    private static String slotOf(String code) {
        for (Object[] slot : SLOTS) {
            for (String prefix : ((String) slot[2]).split(",")) {
                if (code != null && code.startsWith(prefix)) return (String) slot[0];
            }
        }
        return "cloudy";
    }

    private static Image imageBySlot(Theme theme, String slot) {
        for (Image image : theme.images) {
            if (image.slot.equals(slot)) return image;
        }
        return null;
    }

    private static Image imageOf(Theme theme, String imageId) {
        for (Image image : theme.images) {
            if (image.id.equals(imageId)) return image;
        }
        return null;
    }

    private static void requireImage(Theme theme) throws ApiException {
        for (Image image : theme.images) {
            if (image.enable) return;
        }
        throw new ApiException(1002, "主题中需要至少包含一张图片");
    }

    private static Map<String, JsonObject> imagesById(JsonObject body) throws ApiException {
        JsonElement images = body.get("images");
        if (images == null || !images.isJsonArray()) {
            throw new ApiException(1002, "缺少图片列表");
        }
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : images.getAsJsonArray()) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                map.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
        }
        return map;
    }

    private static List<String> tags(Object[] slot) {
        return new ArrayList<>(Arrays.asList(((String) slot[2]).split(",")));
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static int blend(int a, int b) {
        int r = (((a >> 16) & 0xff) + ((b >> 16) & 0xff)) / 2;
        int g = (((a >> 8) & 0xff) + ((b >> 8) & 0xff)) / 2;
        int bl = ((a & 0xff) + (b & 0xff)) / 2;
        return (r << 16) | (g << 8) | bl;
    }
}
