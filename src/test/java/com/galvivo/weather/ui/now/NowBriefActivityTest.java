/*
 * Checks the daily brief screen for each of two selected cities against the brief fetched directly
 * from the API: date, "yi" text, weather row, traffic row and tip list. A second test starts the
 * whole app from its weather page, opens the brief from the home card and shares it. The share
 * must write a real JPEG to the DCIM files directory and hand that path to WeChat's timeline scene
 * in the recorded request.
 */
package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.ui.main.AppTestSupport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The daily brief of the selected city, and its share image.
 */
@RunWith(RobolectricTestRunner.class)
public class NowBriefActivityTest {

    @Test
    public void showsBriefRowsAndTipsOfTheSelectedCity() throws Exception {
        LocationModel[] cities = {NowTestSupport.beijing(), NowTestSupport.urumqi()};
        for (int index = 0; index < 2; index++) {
            Activity host = NowTestSupport.host(index, cities);
            NowBriefActivity.launch(host);
            NowBriefActivity screen = NowTestSupport.launched();
            // The date text stays empty until the brief reply has been shown.
            NowTestSupport.settle(() -> !text(screen, R.id.tvDate).isEmpty());

            BriefRespModel brief = ApiFactory.getApiService().getBrief(NowTestSupport.request(cities[index])).blockingFirst();
            assertEquals(cities[index].getDescribe(), text(screen, R.id.tvCityName));
            // Each dash becomes " / ", so "YYYY-MM-DD" is expected as "YYYY / MM / DD".
            assertEquals(brief.calendar.date.replace("-", " / "), text(screen, R.id.tvDate));
            assertEquals(brief.calendar.yi, text(screen, R.id.tvShould));
            View weatherRow = screen.findViewById(R.id.weatherInfo1);
            assertEquals("天气", text(weatherRow, R.id.tvTitle));
            assertEquals(brief.forecast.cond_txt, text(weatherRow, R.id.tvDetail));
            // Row 5 is expected only when traffic exists and its weihao is non-null and non-empty;
            // otherwise it must be GONE.
            boolean limited = brief.traffic != null && brief.traffic.weihao != null && !brief.traffic.weihao.isEmpty();
            assertEquals(limited ? View.VISIBLE : View.GONE, screen.findViewById(R.id.weatherInfo5).getVisibility());
            RecyclerView tips = screen.findViewById(R.id.recyclerView);
            // The list holds one item more than the tips, e.g. three tips give four items.
            assertEquals(brief.forecast_tips.size() + 1, tips.getAdapter().getItemCount());
        }
    }

    /**
     * From the start: the brief of the home card, its screenshot written as the JPEG its name says
     * and handed to WeChat's moments; drawn as the start command draws, with real pictures.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareHandsTheJpegToWeChat() throws Exception {
        // Unlike host(), this path saves Beijing and boots the app to its weather page, so the
        // brief is opened the way a user opens it.
        AppTestSupport.setUp();
        AppTestSupport.saveCities(NowTestSupport.beijing());
        Activity main = AppTestSupport.startToWeatherPage();
        main.findViewById(R.id.ivBrief).performClick();
        NowBriefActivity screen = AppTestSupport.launch(AppTestSupport.nextStarted());
        NowTestSupport.settle(() -> !text(screen, R.id.tvDate).isEmpty());
        // The returned list collects the requests sent to WeChat; the first entry is read after
        // the share click.
        List<Object> sent = AppTestSupport.recordWeChat(screen);
        File image = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DCIM), "image.jpg");
        // Removing any old file means the read below only succeeds if this share wrote the image.
        image.delete();

        screen.findViewById(R.id.tvRight).performClick();
        Dialog[] share = new Dialog[1];
        // The one-element array lets the lambda keep the dialog; the wait ends only when the
        // latest dialog has the timeline button, not on any earlier dialog.
        NowTestSupport.settle(() -> (share[0] = ShadowDialog.getLatestDialog()) != null
                && share[0].findViewById(R.id.tvShareTimeline) != null);
        byte[] bytes = Files.readAllBytes(image.toPath());
        // JPEG data starts with the bytes FF D8; masking with 0xff turns the signed byte into
        // 0..255 so the comparison with 0xFF can match.
        assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8);
        share[0].findViewById(R.id.tvShareTimeline).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(image.getPath(), ((WXImageObject) req.message.mediaObject).imagePath);
    }
}
