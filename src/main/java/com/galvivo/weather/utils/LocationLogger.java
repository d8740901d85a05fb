package com.galvivo.weather.utils;

import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.orhanobut.logger.Logger;

/**
 * Logs the city the last successful location found (LocationHelper's model).
 */
public class LocationLogger {

    /** After a first location, e.g. on the add-city page. */
    public static void log() {
        Logger.d("定位成功: " + describe(LocationHelper.getInstance().locationModel));
    }

    /** After locating again from the weather page. */
    public static void logSuccess() {
        Logger.d("重新定位成功: " + describe(LocationHelper.getInstance().locationModel));
    }

    private static String describe(LocationModel model) {
        if (model == null) {
            return "-";
        }
        return model.province + " " + model.city + " " + model.district + " (" + model.latitude + "," + model.longitude + ")";
    }
}
