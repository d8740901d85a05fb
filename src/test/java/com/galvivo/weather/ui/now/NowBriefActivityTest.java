package com.galvivo.weather.ui.now;

import static com.galvivo.weather.ui.now.NowTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BriefRespModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 3: the daily brief of the selected city, and its share image.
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
            NowTestSupport.settle(() -> !text(screen, R.id.tvDate).isEmpty());

            BriefRespModel brief = ApiFactory.getApiService().getBrief(NowTestSupport.request(cities[index])).blockingFirst();
            assertEquals(cities[index].getDescribe(), text(screen, R.id.tvCityName));
            assertEquals(brief.calendar.date.replace("-", " / "), text(screen, R.id.tvDate));
            assertEquals(brief.calendar.yi, text(screen, R.id.tvShould));
            View weatherRow = screen.findViewById(R.id.weatherInfo1);
            assertEquals("天气", text(weatherRow, R.id.tvTitle));
            assertEquals(brief.forecast.cond_txt, text(weatherRow, R.id.tvDetail));
            boolean limited = brief.traffic != null && brief.traffic.weihao != null && !brief.traffic.weihao.isEmpty();
            assertEquals(limited ? View.VISIBLE : View.GONE, screen.findViewById(R.id.weatherInfo5).getVisibility());
            RecyclerView tips = screen.findViewById(R.id.recyclerView);
            assertEquals(brief.forecast_tips.size() + 1, tips.getAdapter().getItemCount());
        }
    }

    /** The share image is drawn on the main thread and written as the JPEG its name says. */
    @Test
    public void shareWritesJpegImage() throws Exception {
        Activity host = NowTestSupport.host(0, NowTestSupport.beijing());
        NowBriefActivity.launch(host);
        NowBriefActivity screen = NowTestSupport.launched();
        NowTestSupport.settle(() -> !text(screen, R.id.tvDate).isEmpty());
        File image = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DCIM), "image.jpg");
        image.delete();

        screen.findViewById(R.id.tvRight).performClick();
        NowTestSupport.settle(() -> image.length() > 0 && screen.findViewById(R.id.ivVoice).getVisibility() == View.VISIBLE);
        byte[] bytes = Files.readAllBytes(image.toPath());
        assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8);
    }
}
