package common.report.helper;

import android.content.Context;

import com.galvivo.weather.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports that a screen showed its content (NowAlarmActivity once its alarms are shown).
 */
public class ReportHelper {

    public static void report(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("page", context.getClass().getSimpleName());
        AnalyticsUtils.trackEvent("EVENT_ID_PAGE_SHOW", params);
    }
}
