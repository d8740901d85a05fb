/*
 * Shows a video weather forecast: a MyJzvdStd player on top and a horizontal list below, filled by
 * a VideoPresenter that calls back through onVideoForecastLoaded. launch() may pass a forecast
 * model in the intent; createActivity then asks the presenter to load ads for that model,
 * otherwise to fetch the forecast, and in both cases to preload ads. playLatest sets up the player
 * and records an analytics event, and the lifecycle overrides pause playback, hand back presses to
 * the player and release players.
 */
package com.galvivo.weather.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.squareup.picasso.Picasso;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.presenter.VideoPresenter;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.video.delegate.AdItemDelegate;
import com.galvivo.weather.ui.video.delegate.VideoItemDelegate;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.view.VideoForecastView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoActivity extends BaseTitleActivity<VideoPresenter> implements VideoForecastView {

    @BindView(R.id.jzVideo)
    MyJzvdStd jzVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiRecyclerAdapter<BaseVideoModel> adapter;

    /**
     * A null model adds no extras, so createActivity reads null and the presenter fetches the
     * forecast itself.
     */
    public static void launch(Context context, VideoForecastRespModel model) {
        Intent intent = new Intent(context, VideoActivity.class);
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAM_VIDEO_MODEL", model);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public void playLatest(VideoForecastRespModel.LatestBean latest, boolean autoPlay) {
        // Each call records one EVENT_ID_VIDEO_WEATHER event with title and date keys taken from
        // the item's title and day, before the player is set up.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("title", latest.title);
        eventMap.put("date", latest.day);
        AnalyticsUtils.trackEvent("EVENT_ID_VIDEO_WEATHER", eventMap);
        jzVideo.setUp(latest.url, latest.title);
        Picasso.get().load(latest.image).into(jzVideo.posterImageView);
        // While playing, the start button is clicked to toggle playback (pause)
        if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
            jzVideo.startButton.performClick();
        }
        // Auto-play is a start-button click posted 100 ms later on the main thread rather than
        // made at once, and it runs after the pause above.
        if (autoPlay) {
            Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            jzVideo.startButton.performClick();
                        }
                    });
        }
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_video2);
        setTitleColor(R.color.black_333333);

        getSwipeBackLayout().setSwipeMode(49);
        // The edge size is 30 dp converted to pixels for this screen's density.
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 30.0F));

        // Rows are drawn by two delegates, one for video items and one for ads, in a horizontal
        // list that is not reversed.
        adapter = new MultiRecyclerAdapter<>(this, false);
        adapter.addDelegate(new VideoItemDelegate(this));
        adapter.addDelegate(new AdItemDelegate(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        VideoForecastRespModel model = (VideoForecastRespModel) getIntent().getSerializableExtra("PARAM_VIDEO_MODEL");
        mPresenter = new VideoPresenter(this);
        setTitleText("天气预报");
        // A model from the intent only needs ads loaded for it; without one the forecast is
        // fetched. Ads are preloaded either way.
        if (model != null) {
            mPresenter.loadVideoAd(model);
        } else {
            mPresenter.loadVideoForecast();
        }
        mPresenter.preloadAd();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_OTHER";
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black_333333;
    }

    /**
     * Adds one row per entry in model.items. The top player always gets model.latest, started
     * when autoPlay is set. An empty items list gives an empty list, but latest still loads.
     */
    @Override
    public void onVideoForecastLoaded(VideoForecastRespModel model, boolean autoPlay) {
        List<BaseVideoModel> list = new ArrayList<>();
        // Every row is tagged VIEW_TYPE_VIDEO; no ad rows are added here.
        for (VideoForecastRespModel.LatestBean latest : model.items) {
            list.add(new BaseVideoModel("VIEW_TYPE_VIDEO", latest));
        }

        adapter.updateItems(list, 0);
        playLatest(model.latest, autoPlay);
    }

    /**
     * When Jzvd.backPress() returns true, the press is consumed and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Players are released before the base activity is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state check keeps the toggle click from firing on a player that is not playing.
        if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
            jzVideo.startButton.performClick();
        }
    }
}
