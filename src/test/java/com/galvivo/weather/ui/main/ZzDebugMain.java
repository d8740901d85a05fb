package com.galvivo.weather.ui.main;

import static com.galvivo.weather.ui.main.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZzDebugMain {
    @Test
    public void debug() throws Exception {
        ShadowLog.stream = System.out;
        AppTestSupport.setUp();
        saveCities(city("上海市", "上海市", "浦东新区"));
        launch(launcherIntent());
        Intent mainIntent = nextStarted();
        System.out.println("NEXT " + mainIntent);
        Activity main = launch(mainIntent);
        settle(() -> false);
        dump(main.getWindow().getDecorView(), "");
        System.out.println("REQ " + com.galvivo.weather.common.WeatherCache.weather);
    }
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
