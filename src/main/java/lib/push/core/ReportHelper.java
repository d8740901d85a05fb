package lib.push.core;

import android.content.Context;

import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The once-per-launch app-start report (MainActivity), sent to analytics and the server's event
 * upload.
 */
public class ReportHelper {

    public static void reportAppStart(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("openCount", String.valueOf(AppPreferences.getOpenCount(context)));
        AnalyticsUtils.trackEvent("EVENT_ID_APP_START", params, true);
    }
}
