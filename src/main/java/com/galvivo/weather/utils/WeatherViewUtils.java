/*
 * Static helpers that turn weather response values into what the views show. Chinese level and
 * color names become color ints or drawable resources, lifestyle keys and condition codes become
 * icons, and raw strings become display text. Remote images are loaded into views through Picasso.
 * Each lookup is a switch over exact strings with a preset fallback, so unlisted values still
 * yield a result, but a null key throws NullPointerException when the switch runs. The image
 * loaders park their Picasso Target in the view's tag until the bitmap arrives,
 * setWeatherBackground reads the shared WeatherCache.weather, and the freshness checks compare a
 * response's queryTime with the current clock.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;

import java.util.Random;

/**
 * Holds no state; every member is static, so callers use the class directly and calls do not
 * depend on each other or on call order.
 */
public class WeatherViewUtils {

    /**
     * Resolves an alarm color name (Chinese yellow, blue, white, orange, red) to a color int read
     * from resources. The yellow value loaded before the switch is the fallback, so an
     * unrecognised name such as an English "red" still returns yellow. A null name throws
     * NullPointerException, because switching on a String dereferences it.
     */
    public static int getAlarmColor(Context context, String color) {
        int colorId = context.getResources().getColor(R.color.alarm_yellow);
        switch (color) {
            case "黄色":
                colorId = context.getResources().getColor(R.color.alarm_yellow);
                break;
            case "蓝色":
                colorId = context.getResources().getColor(R.color.alarm_blue);
                break;
            case "白色":
                colorId = context.getResources().getColor(R.color.alarm_white);
                break;
            case "橙色":
                colorId = context.getResources().getColor(R.color.alarm_orange);
                break;
            case "红色":
                colorId = context.getResources().getColor(R.color.alarm_red);
                break;
        }
        return colorId;
    }

    /**
     * An empty or null type yields an empty string, so callers can skip the title. A missing level
     * just drops out of the text: type "暴雨" with level "红色" gives "暴雨红色预警", and with an empty
     * level gives "暴雨预警".
     */
    public static String buildAlarmTitle(String type, String level) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        if (TextUtils.isEmpty(level)) {
            return type + "预警";
        } else {
            return type + level + "预警";
        }
    }

    /**
     * Maps the six air quality level names to color ints, from the best level through the most
     * severe. Any other non-null text keeps the excellent color set before the switch.
     * setAirQualityBackground uses this result to tint a view's background.
     */
    public static int getAirQualityColor(Context context, String airQuality) {
        int color = context.getResources().getColor(R.color.quality_excellent);
        switch (airQuality) {
            case "优":
                color = context.getResources().getColor(R.color.quality_excellent);
                break;
            case "良":
                color = context.getResources().getColor(R.color.quality_good);
                break;
            case "轻度污染":
                color = context.getResources().getColor(R.color.quality_light_pollution);
                break;
            case "中度污染":
                color = context.getResources().getColor(R.color.quality_moderate_pollution);
                break;
            case "重度污染":
                color = context.getResources().getColor(R.color.quality_severe_pollution);
                break;
            case "严重污染":
                color = context.getResources().getColor(R.color.quality_serious_pollution);
                break;
        }
        return color;
    }

    /**
     * Produces a short label for the same six level names. "优" and "良" are returned unchanged, and
     * each pollution level is cut to its first two characters, so "中度污染" becomes "中度". An unknown
     * level gives an empty string rather than null.
     */
    public static String getAirQualityLevelText(String airQuality) {
        String text = "";
        switch (airQuality) {
            case "优":
            case "良":
                text = airQuality;
                break;
            case "轻度污染":
                text = "轻度";
                break;
            case "中度污染":
                text = "中度";
                break;
            case "重度污染":
                text = "重度";
                break;
            case "严重污染":
                text = "严重";
                break;
        }
        return text;
    }

    /**
     * Maps a lifestyle index key to its icon drawable. Keys are matched exactly and
     * case-sensitively, so "UV" or an unlisted key falls back to ls_default. A null key throws
     * NullPointerException from the switch.
     */
    @DrawableRes
    public static int getLifestyleIconRes(String type) {
        int iconRes = R.drawable.ls_default;
        switch (type) {
            case "comf": //comfortable指数
                iconRes = R.drawable.ls_comfortable;
                break;
            case "trav": //travel指数
                iconRes = R.drawable.ls_travel;
                break;
            case "uv": //紫外线指数
                iconRes = R.drawable.ls_uv_rays;
                break;
            case "cw": //洗车指数
                iconRes = R.drawable.ls_car_wash;
                break;
            case "air": //空气污染扩散条件指数
                iconRes = R.drawable.ls_air_pollution;
                break;
            case "ac": //空调开启指数
                iconRes = R.drawable.ls_air_conditioner;
                break;
            case "airc": //晾晒指数
                iconRes = R.drawable.ls_dry;
                break;
            case "gl": //太阳镜指数
                iconRes = R.drawable.ls_sunglasses;
                break;
            case "drsg": //穿衣指数
                iconRes = R.drawable.ls_shirt;
                break;
            case "sport": //运动指数
                iconRes = R.drawable.ls_sport;
                break;
            case "fsh": //钓鱼指数
                iconRes = R.drawable.ls_fishing;
                break;
            case "spi": //防晒指数
                iconRes = R.drawable.ls_sunscreen;
                break;
            case "flu": //感冒指数
                iconRes = R.drawable.ls_mask;
                break;
            case "ptfc": //交通指数
                iconRes = R.drawable.ls_bus;
                break;
            case "mu": //化妆指数
                iconRes = R.drawable.ls_makeup;
                break;
            case "ag": //过敏指数
                iconRes = R.drawable.ls_allergy;
                break;
        }
        return iconRes;
    }

    /**
     * Same six level names and the same excellent fallback as getAirQualityColor, but it returns a
     * shape drawable resource instead of a color. Keep the two switches in step when adding a
     * level.
     */
    public static int getAirQualityBackgroundRes(String airQuality) {
        int drawableRes = R.drawable.shape_qlty_excellent;
        switch (airQuality) {
            case "优":
                drawableRes = R.drawable.shape_qlty_excellent;
                break;
            case "良":
                drawableRes = R.drawable.shape_qlty_good;
                break;
            case "轻度污染":
                drawableRes = R.drawable.shape_qlty_light_pollution;
                break;
            case "中度污染":
                drawableRes = R.drawable.shape_qlty_moderate_pollution;
                break;
            case "重度污染":
                drawableRes = R.drawable.shape_qlty_severe_pollution;
                break;
            case "严重污染":
                drawableRes = R.drawable.shape_qlty_serious_pollution;
                break;
        }
        return drawableRes;
    }

    /**
     * Picks one end of a range string such as "20-25", returning "20" or "25" with equal chance.
     * Input that does not start with a digit returns "0". This includes a leading minus, so "-5"
     * gives "0".
     */
    public static String pickRandomSegment(String temperature) {
        String temp = "0";
        // The regex only checks that the text starts with digits. "20" splits into one element and
        // is returned whole, because the coin flip only matters when there are at least two
        // segments.
        if (temperature.matches("\\d+.*")) {
            String[] arr = temperature.split("-");
            int idx = 0;
            // A new Random is created on each call. Segments after the second are never chosen, so
            // "1-2-3" can only give "1" or "2".
            if (arr.length > 1 && (new Random()).nextBoolean()) {
                idx = 1;
            }
            temp = arr[idx];
        }
        return temp;
    }

    /**
     * Builds "province city district" from the English fields only when all three are non-empty.
     * If any one is null or empty, the city id is returned instead, so a partly filled model never
     * shows a half name.
     */
    public static String getLocationDisplayName(LocationModel cf) {
        if (TextUtils.isEmpty(cf.provinceen) || TextUtils.isEmpty(cf.cityen) || TextUtils.isEmpty(cf.districten)) {
            return cf.cityid;
        } else {
            return cf.provinceen + " " + cf.cityen + " " + cf.districten;
        }
    }

    /**
     * Maps a condition code string to a decoded Bitmap. Each call decodes the drawable afresh
     * through BitmapFactory, and nothing here caches the result, so callers that redraw often
     * decode repeatedly.
     */
    public static Bitmap getWeatherIcon(Context context, String code) {
        int iconRes = R.drawable.weather_icon_403;
        switch (code) {
            case "101":
                iconRes = R.drawable.weather_icon_101;
                break;
            case "102":
                iconRes = R.drawable.weather_icon_102;
                break;
            case "103":
                iconRes = R.drawable.weather_icon_103;
                break;
            case "104":
                iconRes = R.drawable.weather_icon_104;
                break;
            case "200":
                iconRes = R.drawable.weather_icon_200;
                break;
            case "201":
                iconRes = R.drawable.weather_icon_201;
                break;
            case "202":
                iconRes = R.drawable.weather_icon_202;
                break;
            case "203":
                iconRes = R.drawable.weather_icon_203;
                break;
            case "204":
                iconRes = R.drawable.weather_icon_204;
                break;
            case "205":
                iconRes = R.drawable.weather_icon_205;
                break;
            case "206":
                iconRes = R.drawable.weather_icon_206;
                break;
            case "207":
                iconRes = R.drawable.weather_icon_207;
                break;
            case "208":
                iconRes = R.drawable.weather_icon_208;
                break;
            case "209":
                iconRes = R.drawable.weather_icon_209;
                break;
            case "210":
                iconRes = R.drawable.weather_icon_210;
                break;
            case "211":
                iconRes = R.drawable.weather_icon_211;
                break;
            case "212":
                iconRes = R.drawable.weather_icon_212;
                break;
            case "213":
                iconRes = R.drawable.weather_icon_213;
                break;
            case "300":
                iconRes = R.drawable.weather_icon_300;
                break;
            case "301":
                iconRes = R.drawable.weather_icon_301;
                break;
            case "302":
                iconRes = R.drawable.weather_icon_302;
                break;
            case "303":
                iconRes = R.drawable.weather_icon_303;
                break;
            case "304":
                iconRes = R.drawable.weather_icon_304;
                break;
            // Grouped cases share one icon: here "399" draws the same image as "305". The later
            // groups work the same way, for example "408" uses the "401" image and "511" to "513"
            // use the "502" image.
            case "399":
            case "305":
                iconRes = R.drawable.weather_icon_305;
                break;
            case "314":
            case "306":
                iconRes = R.drawable.weather_icon_306;
                break;
            case "315":
            case "307":
                iconRes = R.drawable.weather_icon_307;
                break;
            case "308":
                iconRes = R.drawable.weather_icon_308;
                break;
            case "309":
                iconRes = R.drawable.weather_icon_309;
                break;
            case "316":
            case "310":
                iconRes = R.drawable.weather_icon_310;
                break;
            case "317":
            case "311":
                iconRes = R.drawable.weather_icon_311;
                break;
            case "318":
            case "312":
                iconRes = R.drawable.weather_icon_312;
                break;
            case "313":
                iconRes = R.drawable.weather_icon_313;
                break;
            case "499":
            case "400":
                iconRes = R.drawable.weather_icon_400;
                break;
            case "408":
            case "401":
                iconRes = R.drawable.weather_icon_401;
                break;
            case "409":
            case "402":
                iconRes = R.drawable.weather_icon_402;
                break;
            case "410":
            case "403":
                iconRes = R.drawable.weather_icon_403;
                break;
            case "404":
                iconRes = R.drawable.weather_icon_404;
                break;
            case "405":
                iconRes = R.drawable.weather_icon_405;
                break;
            case "406":
                iconRes = R.drawable.weather_icon_406;
                break;
            case "407":
                iconRes = R.drawable.weather_icon_407;
                break;
            case "500":
                iconRes = R.drawable.weather_icon_500;
                break;
            case "511":
            case "512":
            case "513":
            case "502":
                iconRes = R.drawable.weather_icon_502;
                break;
            case "503":
                iconRes = R.drawable.weather_icon_503;
                break;
            case "504":
                iconRes = R.drawable.weather_icon_504;
                break;
            case "514":
            case "515":
            case "509":
            case "510":
            case "501":
                iconRes = R.drawable.weather_icon_501;
                break;
            case "506":
                iconRes = R.drawable.weather_icon_506;
                break;
            case "507":
                iconRes = R.drawable.weather_icon_507;
                break;
            case "508":
                iconRes = R.drawable.weather_icon_508;
                break;
            case "900":
                iconRes = R.drawable.weather_icon_900;
                break;
            case "901":
                iconRes = R.drawable.weather_icon_901;
                break;
            case "999":
                iconRes = R.drawable.weather_icon_999;
                break;
            // "100" and every unlisted code, including an empty string, fall into this branch. An
            // unknown code therefore shows the "100" icon, not the 403 value assigned before the
            // switch.
            case "100":
            default:
                iconRes = R.drawable.weather_icon_100;
                break;
        }
        // decodeResource returns null if the resource cannot be decoded as a bitmap. The caller
        // receives that null unchanged.
        return BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    /**
     * Same code table as getWeatherIcon, but "100" and the default, "101" to "103", "300", "301",
     * "406" and "407" use their "n" drawable variants. Every other code uses the day drawable. The
     * caller decides whether it is night.
     */
    public static Bitmap getNightWeatherIcon(Context context, String code) {
        int iconRes = R.drawable.weather_icon_403;
        switch (code) {
            case "101":
                iconRes = R.drawable.weather_icon_101n;
                break;
            case "102":
                iconRes = R.drawable.weather_icon_102n;
                break;
            case "103":
                iconRes = R.drawable.weather_icon_103n;
                break;
            case "104":
                iconRes = R.drawable.weather_icon_104;
                break;
            case "200":
                iconRes = R.drawable.weather_icon_200;
                break;
            case "201":
                iconRes = R.drawable.weather_icon_201;
                break;
            case "202":
                iconRes = R.drawable.weather_icon_202;
                break;
            case "203":
                iconRes = R.drawable.weather_icon_203;
                break;
            case "204":
                iconRes = R.drawable.weather_icon_204;
                break;
            case "205":
                iconRes = R.drawable.weather_icon_205;
                break;
            case "206":
                iconRes = R.drawable.weather_icon_206;
                break;
            case "207":
                iconRes = R.drawable.weather_icon_207;
                break;
            case "208":
                iconRes = R.drawable.weather_icon_208;
                break;
            case "209":
                iconRes = R.drawable.weather_icon_209;
                break;
            case "210":
                iconRes = R.drawable.weather_icon_210;
                break;
            case "211":
                iconRes = R.drawable.weather_icon_211;
                break;
            case "212":
                iconRes = R.drawable.weather_icon_212;
                break;
            case "213":
                iconRes = R.drawable.weather_icon_213;
                break;
            case "300":
                iconRes = R.drawable.weather_icon_300n;
                break;
            case "301":
                iconRes = R.drawable.weather_icon_301n;
                break;
            case "302":
                iconRes = R.drawable.weather_icon_302;
                break;
            case "303":
                iconRes = R.drawable.weather_icon_303;
                break;
            case "304":
                iconRes = R.drawable.weather_icon_304;
                break;
            case "399":
            case "305":
                iconRes = R.drawable.weather_icon_305;
                break;
            case "314":
            case "306":
                iconRes = R.drawable.weather_icon_306;
                break;
            case "315":
            case "307":
                iconRes = R.drawable.weather_icon_307;
                break;
            case "308":
                iconRes = R.drawable.weather_icon_308;
                break;
            case "309":
                iconRes = R.drawable.weather_icon_309;
                break;
            case "316":
            case "310":
                iconRes = R.drawable.weather_icon_310;
                break;
            case "317":
            case "311":
                iconRes = R.drawable.weather_icon_311;
                break;
            case "318":
            case "312":
                iconRes = R.drawable.weather_icon_312;
                break;
            case "313":
                iconRes = R.drawable.weather_icon_313;
                break;
            case "499":
            case "400":
                iconRes = R.drawable.weather_icon_400;
                break;
            case "408":
            case "401":
                iconRes = R.drawable.weather_icon_401;
                break;
            case "409":
            case "402":
                iconRes = R.drawable.weather_icon_402;
                break;
            case "410":
            case "403":
                iconRes = R.drawable.weather_icon_403;
                break;
            case "404":
                iconRes = R.drawable.weather_icon_404;
                break;
            case "405":
                iconRes = R.drawable.weather_icon_405;
                break;
            case "406":
                iconRes = R.drawable.weather_icon_406n;
                break;
            case "407":
                iconRes = R.drawable.weather_icon_407n;
                break;
            case "500":
                iconRes = R.drawable.weather_icon_500;
                break;
            case "511":
            case "512":
            case "513":
            case "502":
                iconRes = R.drawable.weather_icon_502;
                break;
            case "503":
                iconRes = R.drawable.weather_icon_503;
                break;
            case "504":
                iconRes = R.drawable.weather_icon_504;
                break;
            case "514":
            case "515":
            case "509":
            case "510":
            case "501":
                iconRes = R.drawable.weather_icon_501;
                break;
            case "506":
                iconRes = R.drawable.weather_icon_506;
                break;
            case "507":
                iconRes = R.drawable.weather_icon_507;
                break;
            case "508":
                iconRes = R.drawable.weather_icon_508;
                break;
            case "900":
                iconRes = R.drawable.weather_icon_900;
                break;
            case "901":
                iconRes = R.drawable.weather_icon_901;
                break;
            case "999":
                iconRes = R.drawable.weather_icon_999;
                break;
            case "100":
            default:
                iconRes = R.drawable.weather_icon_100n;
                break;
        }
        return BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    /**
     * "0" becomes "无风" and any text starting with a digit gets "级" appended, so "3" gives "3级" and
     * "3-4" gives "3-4级". Text starting with anything else, such as a direction word, is returned
     * unchanged. A null value passes the equals test and then throws at matches.
     */
    public static String formatWindLevel(String windLevel) {
        if ("0".equals(windLevel)) {
            return "无风";
        } else if (windLevel.matches("\\d+.*")) {
            return windLevel + "级";
        }
        return windLevel;
    }


    /**
     * 判断天气数据是否在12小时内新鲜（非本地缓存数据总是视为新鲜）
     *
     * @param cache 天气数据
     * @return true表示在12小时内
     */
    public static boolean isFreshWithin12Hours(WeatherRespModel cache) {
        // 12 * 60 * 60 * 1000 = 43,200,000 ms. Data that did not come from the local cache
        // (isNativeBackData false) is always fresh. Cached data is fresh while its age is at most
        // that span, and a queryTime in the future also passes because the difference is negative.
        final long nowTime = System.currentTimeMillis();
        return (!cache.isNativeBackData || nowTime - cache.queryTime <= (12 * 60 * 60 * 1000L));
    }

    /**
     * 判断天气数据是否在10分钟内新鲜（非本地缓存数据总是视为新鲜）
     *
     * @param cache 天气数据
     * @return true表示在10分钟内
     */
    public static boolean isFreshWithin10Minutes(WeatherRespModel cache) {
        // 10 * 60 * 1000 = 600,000 ms. The rule is the same as isFreshWithin12Hours with a shorter
        // window: only locally cached data is aged, and it counts as fresh up to and including
        // exactly ten minutes old.
        final long nowTime = System.currentTimeMillis();
        return (!cache.isNativeBackData || nowTime - cache.queryTime <= (10 * 60 * 1000L));
    }

    /**
     * An empty or null URL hides the view with GONE. Otherwise the view is only made VISIBLE once
     * a non-null bitmap is loaded, so whatever visibility the view already had holds until then.
     */
    public static void loadImageInto(String imgUrl, @NonNull ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            // The Target is an anonymous class that captures imageView, so the loaded bitmap goes
            // straight into that view. onPrepareLoad and onBitmapFailed do nothing: a failed load
            // leaves the view's image, visibility and tag as they were.
            Target target = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // If the bitmap is null, visibility and image are left unchanged, but the tag
                    // is still cleared below.
                    if (bitmap != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                    // Clearing the tag drops the only strong reference this code keeps to the
                    // Target, so it can be collected once loading is done.
                    imageView.setTag(null);
                }
            };
            // Picasso holds a Target only weakly, so the view tag keeps it until the bitmap arrives.
            imageView.setTag(target);
            Picasso.get().load(imgUrl).into(target);
        }
    }

    /**
     * Tints the drawable already set as the TextView's background instead of replacing it, so the
     * view's shape is kept and only its color follows the level. The drawable is passed to
     * TintUtils as returned, whether or not the view has a background.
     */
    public static void setAirQualityBackground(TextView tvQuality, String airQuality) {
        Drawable qualityBgDrawable = tvQuality.getBackground();
        int color = getAirQualityColor(tvQuality.getContext(), airQuality);
        TintUtils.setDrawableTint(qualityBgDrawable, color);
    }

    /**
     * Sets a view's background to the current condition image from WeatherCache.weather. When no
     * weather is cached, the static blurred drawable is set at once and no network load starts.
     */
    public static void setWeatherBackground(View contentView) {
        if (WeatherCache.weather == null) {
            contentView.setBackgroundResource(R.drawable.bg_na_blurred);
            return;
        }

        // The day or night side image is chosen by DateUtils.isCurrentlyNight2 applied to the
        // daily forecast. This line reads now and daily_forecast from the cached weather, so both
        // must be present once weather is non-null.
        String imgUrl = DateUtils.isCurrentlyNight2(WeatherCache.weather.daily_forecast) ? WeatherCache.weather.now.cond_night_side_img : WeatherCache.weather.now.cond_day_side_img;
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Wraps the bitmap in a BitmapDrawable with null Resources, so no display density
                // comes from resources. The tag is cleared afterwards so the Target can be
                // collected.
                contentView.setBackground(new BitmapDrawable(null, bitmap));
                contentView.setTag(null);
            }
        };
        // Keep a strong reference to the target until it is loaded
        contentView.setTag(target);
        // The placeholder is handed to onPrepareLoad, which is empty. The view therefore keeps its
        // current background until the image arrives, and a failed load leaves that background and
        // the tag in place.
        Picasso.get().load(imgUrl)
                .placeholder(R.drawable.bg_na_blurred)
                .into(target);
    }

    /**
     * Sets text on tvValue, drawing a trailing subscript at an absolute size of 8dp converted to
     * pixels. An empty or null value returns early and leaves the TextView's previous text
     * unchanged.
     */
    public static void setUnitText(Context context, TextView tvValue, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // 以较小字号显示末尾的下标，如 NO2、O3、PM10、PM2.5
        if (value.endsWith("2") || value.endsWith("3")) {
            Spannable span = new SpannableString(value);
            int endIdx = value.length();
            span.setSpan(new AbsoluteSizeSpan(ActivityUtils.dp2px(context, 8)), endIdx - 1, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(span);
        } else if (value.endsWith("10")) {
            Spannable span = new SpannableString(value);
            int endIdx = value.length();
            span.setSpan(new AbsoluteSizeSpan(ActivityUtils.dp2px(context, 8)), endIdx - 2, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(span);
        } else if (value.endsWith("2.5")) {
            Spannable span = new SpannableString(value);
            int endIdx = value.length();
            span.setSpan(new AbsoluteSizeSpan(ActivityUtils.dp2px(context, 8)), endIdx - 3, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(span);
        } else {
            // Values with no recognised suffix, such as "CO" or plain numbers ending in other
            // digits, are set as plain text with no span.
            tvValue.setText(value);
        }
    }

}
