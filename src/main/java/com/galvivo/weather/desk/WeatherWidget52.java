package com.galvivo.weather.desk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.galvivo.weather.update.TtsSoundSpeaker;

/**
 * The 5x2 home-screen widget: every update draws the selected city's weather; its voice button
 * sends com.action.WIDGET_VOICE with the text to read aloud (KEY_WIDGET_VOICE_TTS).
 */
public class WeatherWidget52 extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherWidgetUtil.updateWidget(context, "WIDGET_TYPE_5_2");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.action.WIDGET_VOICE".equals(intent.getAction())) {
            TtsSoundSpeaker.speakText(context, intent.getStringExtra("KEY_WIDGET_VOICE_TTS"));
        }
    }
}
