package com.galvivo.weather.desk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The 5x1 home-screen widget: every update draws the selected city's weather.
 */
public class WeatherWidget51 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherWidgetUtil.updateWidget(context, "WIDGET_TYPE_5_1");
    }
}
