/*
 * Covers the video forecast page in two ways: entered from the home card, where the title text
 * must contrast enough with the bar behind it, and started directly from a host, where the list,
 * player source, row taps, autoplay, pausing and error reporting are compared against a
 * video-forecast response fetched through the API service. The second test drives the player
 * through its own callbacks, so the order of those calls sets which state each check sees.
 */
package com.galvivo.weather.ui.video;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.galvivo.weather.ui.now.NowTestSupport;
import com.umeng.analytics.MobclickAgent;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video forecast page: the stand-in's past forecasts as rows, the latest on the player,
 * a tapped row switching the player to its video, autoplay, pause on leaving, errors reported.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** From the start: the home card's video button opens the page; its title reads on the dark bar. */
    @Test
    public void theHomeCardOpensThePageWithAReadableTitle() throws Exception {
        // App setup runs before a city is saved and the weather page is reached, because both
        // steps depend on it.
        AppTestSupport.setUp();
        AppTestSupport.saveCities(AppTestSupport.city("北京市", "北京市", "朝阳区"));
        // The card's video button is tapped only once it shows, which happens after the weather
        // page has loaded.
        View video = AppTestSupport.startToWeatherPage().findViewById(R.id.rivTV);
        NowTestSupport.settle(() -> video.getVisibility() == View.VISIBLE);
        video.performClick();
        VideoActivity page = AppTestSupport.launch(AppTestSupport.nextStarted());
        TextView title = page.findViewById(R.id.tvTitle);
        assertEquals("天气预报", title.getText().toString());
        // The colour behind the title may sit on the title itself or on its bar; the cast two
        // lines down needs it to be a plain ColorDrawable.
        Drawable behind = title.getBackground() != null ? title.getBackground() : page.findViewById(R.id.rlTitle).getBackground();
        // Relative luminance plus 0.05 on each side gives the contrast ratio: white text on black
        // is 1.05 / 0.05 = 21, and the page passes at 4.5 or more, whichever colour is lighter.
        float text = Color.luminance(title.getCurrentTextColor()) + 0.05f;
        float back = Color.luminance(((ColorDrawable) behind).getColor()) + 0.05f;
        assertTrue(Math.max(text, back) / Math.min(text, back) >= 4.5f);
    }

    @Test
    public void listsForecastsPlaysLatestAndSwitchesOnTap() throws Exception {
        Activity host = NowTestSupport.host(0);
        // The expected rows and latest video come from the same API service, asked with an empty
        // request and read blocking.
        VideoForecastRespModel resp = ApiFactory.getApiService().getVideoForecast(new VideoForecastReqModel()).blockingFirst();

        VideoActivity.launch(host, null);
        VideoActivity page = NowTestSupport.launched();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        NowTestSupport.settle(() -> list.getAdapter().getItemCount() > 0);

        // The list shows one row per past forecast item.
        assertEquals(resp.items.size(), list.getAdapter().getItemCount());
        MyJzvdStd player = page.findViewById(R.id.jzVideo);
        // Before any tap, the player holds the latest forecast's URL and title.
        assertEquals(resp.latest.url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(resp.latest.title, player.titleTextView.getText().toString());

        // Row 2 has no view holder until the list is laid out.
        NowTestSupport.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals(resp.items.get(2).title, text(row.itemView, R.id.tvTitle));
        row.itemView.performClick();
        long tapped = System.currentTimeMillis();
        // settle keeps the main loop running until more than 300 ms have passed since the tap,
        // long enough for the delayed start to reach the player.
        NowTestSupport.settle(() -> System.currentTimeMillis() - tapped > 300); // the delayed start click
        assertEquals(resp.items.get(2).url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(resp.items.get(2).title, player.titleTextView.getText().toString());

        // a forecast loaded with autoPlay starts the latest (the Wi-Fi tip already seen)
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // Calling the load callback directly with autoPlay true puts the player back on the latest
        // video; with no real media it only reaches STATE_PREPARING.
        page.onVideoForecastLoaded(resp, true);
        long loaded = System.currentTimeMillis();
        NowTestSupport.settle(() -> System.currentTimeMillis() - loaded > 300);
        assertEquals(resp.latest.url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // leaving the screen while it plays pauses the player
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        player.onStatePlaying();
        // Only the activity's pause callback runs here, so the player's state change comes from
        // the page's onPause alone.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        assertEquals(Jzvd.STATE_PAUSE, player.state);

        // a playback error goes to analytics
        player.onError(1, 0);
        // The check looks only for the event id in the recorded analytics text; the error codes
        // passed in are not checked.
        assertTrue(MobclickAgent.records.toString().contains("EVENT_ID_VIDEO_ERROR"));
    }
}
