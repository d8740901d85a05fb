package com.galvivo.weather.desk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The 4x2 home-screen widget: every update draws the selected city's weather.
 */
public class WeatherWidget42 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherWidgetUtil.updateWidget(context, "WIDGET_TYPE_4_2");
    }
}
