/*
 * Shows a video forecast screen without a presenter: a MyJzvdStd player above a horizontal list of
 * video and ad rows. createActivity renders a forecast model passed in the intent straight away or
 * else fetches one from the API, and in both cases requests ads from AdLoader. showVideos fills
 * the list and sets up the player without starting it; the lifecycle overrides pause playback,
 * hand back presses to the player and release players.
 */
package com.galvivo.weather.ui.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.squareup.picasso.Picasso;
import com.galvivo.ad.helper.AdLoader;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.video.delegate.AdItemDelegate;
import com.galvivo.weather.ui.video.delegate.VideoItemDelegate;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity2 extends BaseTitleActivity {

    @BindView(R.id.jzVideo)
    MyJzvdStd jzVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiRecyclerAdapter<BaseVideoModel> adapter;

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_video2);

        getSwipeBackLayout().setSwipeMode(49);
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 30.0F));

        adapter = new MultiRecyclerAdapter<>(this, false);
        adapter.addDelegate(new VideoItemDelegate(this));
        adapter.addDelegate(new AdItemDelegate(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        VideoForecastRespModel model = (VideoForecastRespModel) getIntent().getSerializableExtra("PARAM_VIDEO_MODEL");
        setTitleText("天气预报");
        // A model from the intent is shown without any network call; otherwise loadVideos fetches
        // one.
        if (model != null) {
            showVideos(model);
        } else {
            loadVideos();
        }
        loadAds();
    }

    private void loadVideos() {
        VideoForecastReqModel reqModel = new VideoForecastReqModel();
        // The request carries the latest key stored in preferences, with has_ad set to true.
        reqModel.latest_key = AppPreferences.getVideoForecastKey(getContext());
        reqModel.has_ad = true;
        // The response is tied to this activity through ResponseLifecycleTransformer, fetched on
        // the io scheduler and delivered on the main thread; only onSuccess is overridden, so
        // other outcomes go to BaseObserver's own handling.
        ApiFactory.getApiService().getVideoForecast(reqModel)
                .compose(new ResponseLifecycleTransformer<>(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoForecastRespModel>(this) {
                    @Override
                    public void onSuccess(VideoForecastRespModel respModel) {
                        // A null response is skipped, leaving the list and player as they were.
                        if (respModel != null) {
                            showVideos(respModel);
                        }
                    }
                });
    }

    private void loadAds() {
        // Requests the single ad id in the list; the callback overrides nothing, so this activity
        // does not act on the result.
        List<String> ids = new ArrayList<>();
        ids.add("12008");
        AdLoader.loadAds(ids, new AdLoader.LoadCallback() {
        });
    }

    private void showVideos(VideoForecastRespModel respModel) {
        // Builds six rows that alternate video and ad, starting with video: rows 0, 2 and 4 all
        // show respModel.latest, and rows 1, 3 and 5 carry no model.
        List<BaseVideoModel> list = new ArrayList<>();
        list.add(new BaseVideoModel("VIEW_TYPE_VIDEO", respModel.latest));
        list.add(new BaseVideoModel("VIEW_TYPE_ADS", null));
        list.add(new BaseVideoModel("VIEW_TYPE_VIDEO", respModel.latest));
        list.add(new BaseVideoModel("VIEW_TYPE_ADS", null));
        list.add(new BaseVideoModel("VIEW_TYPE_VIDEO", respModel.latest));
        list.add(new BaseVideoModel("VIEW_TYPE_ADS", null));

        adapter.updateItems(list, 0);

        // The player gets the same latest item but is not started here.
        jzVideo.setUp(respModel.latest.url, respModel.latest.title);
        Picasso.get().load(respModel.latest.image).into(jzVideo.posterImageView);
    }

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
        // While playing, the start button is clicked to toggle playback (pause)
        if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
            jzVideo.startButton.performClick();
        }
    }
}
