/*
 * Checks that the Application Robolectric builds from the manifest is the app's singleton and that
 * its start-up has filled the config, the network client, the city cache, the channel list and the
 * config value. It then starts a plain Activity and checks that the lifecycle manager records it
 * as current and finishes it on exitApp.
 */
package com.galvivo.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.common.ChannelManager;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.utils.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The manifest's Application runs its start-up under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startUpRunsAndTracksActivities() {
        YZApplication app = YZApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(AppConfig.baseUrl);
        // appId must equal the running package name.
        assertEquals(app.getPackageName(), AppConfig.appId);
        assertNotNull(NetworkClient.getInstance().getGson());
        assertNotNull(WeatherCache.cities);
        assertTrue(ChannelManager.channels.size() > 0);
        assertNotEquals(-1, ConfigManager.getInstance().getValue());

        // setup() runs create, start and resume, so the lifecycle callbacks have fired before the
        // manager is asked.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppLifecycleManager.getInstance().getCurrentActivity());
        assertTrue(AppLifecycleManager.getInstance().hasActivity(Activity.class.getName()));
        AppLifecycleManager.getInstance().exitApp();
        assertTrue(controller.get().isFinishing());
    }
}
