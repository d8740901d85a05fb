package com.galvivo.weather.desk;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galvivo.weather.service.BaseService;

/**
 * Redraws every placed home-screen widget with the selected city's weather, then stops.
 * MainActivity starts it on start and on exit.
 */
public class UpdateWidgetService extends BaseService {

    public static void startWidgetUpdates(Context context) {
        context.startService(new Intent(context, UpdateWidgetService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updatePlacedWidgets(getApplicationContext());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Updates each widget type that has at least one instance on the home screen.
     */
    static void updatePlacedWidgets(Context context) {
        updateIfPlaced(context, WeatherWidget41.class, "WIDGET_TYPE_4_1");
        updateIfPlaced(context, WeatherWidget42.class, "WIDGET_TYPE_4_2");
        updateIfPlaced(context, WeatherWidget51.class, "WIDGET_TYPE_5_1");
        updateIfPlaced(context, WeatherWidget52.class, "WIDGET_TYPE_5_2");
    }

    private static void updateIfPlaced(Context context, Class<?> provider, String type) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
        if (ids != null && ids.length > 0) {
            WeatherWidgetUtil.updateWidget(context, type);
        }
    }
}
