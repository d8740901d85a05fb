/*
 * Generic wrapper that tags a payload with a module type string so a list can mix weather
 * sections. The seven constants name the known section types, and isOtherType sorts any other tag
 * into a catch-all group.
 */
package com.galvivo.weather.model.weather;

public class BaseWeatherModel<T> {

    public static final String VIEW_TYPE_NOW = "VIEW_TYPE_NOW";
    public static final String VIEW_TYPE_HOURLY = "VIEW_TYPE_HOURLY";
    public static final String VIEW_TYPE_DAILY = "VIEW_TYPE_DAILY";
    public static final String VIEW_TYPE_LIFESTYLE = "VIEW_TYPE_LIFESTYLE";
    public static final String VIEW_TYPE_SEE_MORE = "VIEW_TYPE_SEE_MORE";
    public static final String VIEW_TYPE_ADS = "VIEW_TYPE_ADS";
    public static final String VIEW_TYPE_YILAN = "VIEW_TYPE_YILAN";

    public String moduleType;
    public T model;

    /**
     * Package-private, so instances come from subclasses or classes in this package.
     */
    BaseWeatherModel(String moduleType, T model) {
        this.moduleType = moduleType;
        this.model = model;
    }

    /**
     * Returns true for any tag that matches none of the seven constants, null included, because a
     * constant's equals(null) is false. For example, "VIEW_TYPE_ADS" gives false and
     * "weather_alert" gives true.
     */
    public static boolean isOtherType(String moduleType) {
        return !VIEW_TYPE_NOW.equals(moduleType)
                && !VIEW_TYPE_HOURLY.equals(moduleType)
                && !VIEW_TYPE_DAILY.equals(moduleType)
                && !VIEW_TYPE_LIFESTYLE.equals(moduleType)
                && !VIEW_TYPE_SEE_MORE.equals(moduleType)
                && !VIEW_TYPE_ADS.equals(moduleType)
                && !VIEW_TYPE_YILAN.equals(moduleType);
    }
}
