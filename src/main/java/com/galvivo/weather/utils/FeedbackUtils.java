/*
 * Opens the Alibaba feedback screen. If the first saved city is the device-located one, its
 * district, city, province and city id are first attached as JSON extra info. Any exception while
 * reading the cities or building the JSON is printed and ignored, so the feedback screen opens in
 * every case.
 */
package com.galvivo.weather.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 打开反馈机制
 */
public class FeedbackUtils {

    /**
     * 打开反馈
     */
    public static void openFeedback(@NonNull FragmentActivity activity) {
        // 获取首个城市，若为定位城市则附带其信息
        try {
            List<LocationModel> cityList = WeatherCache.getCities(activity);
            if (cityList != null && cityList.size() > 0) {
                LocationModel city = cityList.get(0);
                // Only the first entry in the list is checked. If it is a manually added city,
                // nothing is attached by this call.
                if (city.isLocationCity) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("district", city.district);
                    jsonObject.put("city", city.city);
                    jsonObject.put("province", city.province);
                    jsonObject.put("cityid", city.cityid);
                    FeedbackAPI.setAppExtInfo(jsonObject);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FeedbackAPI.setBackIcon(R.drawable.back_white);
        FeedbackAPI.openFeedbackActivity();
    }
}
