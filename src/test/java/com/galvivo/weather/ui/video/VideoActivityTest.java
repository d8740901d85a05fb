package com.galvivo.weather.ui.video;

import static com.galvivo.weather.ui.constellation.AstroTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.ui.constellation.AstroTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: the video forecast page: the stand-in's past forecasts as rows, the latest on the player,
 * a tapped row switching the player to its video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void listsForecastsPlaysLatestAndSwitchesOnTap() throws Exception {
        Activity host = AstroTestSupport.host();
        VideoForecastRespModel resp = ApiFactory.getApiService().getVideoForecast(new VideoForecastReqModel()).blockingFirst();

        VideoActivity.launch(host, null);
        VideoActivity page = AstroTestSupport.launched();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AstroTestSupport.settle(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(resp.items.size(), list.getAdapter().getItemCount());
        MyJzvdStd player = page.findViewById(R.id.jzVideo);
        assertEquals(resp.latest.url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(resp.latest.title, player.titleTextView.getText().toString());

        AstroTestSupport.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals(resp.items.get(2).title, text(row.itemView, R.id.tvTitle));
        row.itemView.performClick();
        long tapped = System.currentTimeMillis();
        AstroTestSupport.settle(() -> System.currentTimeMillis() - tapped > 300); // the delayed start click
        assertEquals(resp.items.get(2).url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(resp.items.get(2).title, player.titleTextView.getText().toString());
    }
}
