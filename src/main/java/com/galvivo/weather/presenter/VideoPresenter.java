/*
 * Loads the video forecast and decides whether the view shows it with an ad. loadVideoForecast
 * sends the last stored forecast key and, when the reply has items, passes it to loadVideoAd.
 * loadVideoAd either answers at once without an ad or asks the ad service about one placement.
 * Each path through loadVideoAd ends in one onVideoForecastLoaded call with a true or false ad
 * flag. preloadAd is separate and only starts an ad load for one scene.
 */
package com.galvivo.weather.presenter;

import com.galvivo.ad.helper.AdLoader;
import com.galvivo.ad.helper.AdUtils;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.model.VideoForecastReqModel;
import com.galvivo.weather.model.VideoForecastRespModel;
import com.galvivo.weather.model.ads.AdReqModel;
import com.galvivo.weather.model.ads.AdRespModel;
import com.galvivo.weather.model.ads.BaseAdsRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.view.VideoForecastView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter<VideoForecastView> implements Presenter {
    public VideoPresenter(VideoForecastView view) {
        super(view);
    }

    public void preloadAd() {
        List<String> scenes = new ArrayList<>();
        scenes.add("12008");
        // The callback overrides no methods, so the load result is not handled here.
        AdLoader.loadAds(scenes, new AdLoader.LoadCallback() {
        });
    }

    public void loadVideoForecast() {
        VideoForecastReqModel requestModel = new VideoForecastReqModel();
        // latest_key is read from preferences on the calling thread. has_ad is always sent as
        // true, whatever the later ad decision.
        requestModel.latest_key = AppPreferences.getVideoForecastKey(view.getContext());
        requestModel.has_ad = true;
        ApiFactory.getApiService().getVideoForecast(requestModel)
                .compose(new ResponseLifecycleTransformer<VideoForecastRespModel>(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoForecastRespModel>(view) {

                    @Override
                    public void onSuccess(VideoForecastRespModel result) {
                        // A null reply or a null items list ends here, and the view is not
                        // notified.
                        if (result == null || result.items == null) {
                            return;
                        }
                        loadVideoAd(result);
                    }
                });
    }

    public void loadVideoAd(final VideoForecastRespModel respModel) {
        boolean localAdGlobalEnabled = AdUtils.isAdEnabled(view.getContext());
        // A true result from AdUtils.isAdEnabled skips the ad request and reports no ad. Only
        // false leads to the network check below.
        if (localAdGlobalEnabled) {
            view.onVideoForecastLoaded(respModel, false);
        } else {
            AdReqModel adReqModel = new AdReqModel();
            adReqModel.placement_id = new ArrayList<>();
            adReqModel.placement_id.add("112010");
            NetworkClient.getApiService().getAds(adReqModel)
                    .compose(new ResponseLifecycleTransformer<AdRespModel>(view))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AdRespModel>(view) {
                        @Override
                        public void onSuccess(AdRespModel result) {
                            // The flag is true only when the ads map holds an enabled entry for
                            // this placement. A null reply, an empty map or a disabled entry all
                            // fall through to false.
                            if (result != null) {
                                Map<String, BaseAdsRespModel> ads = result.ads;
                                if (ads != null && ads.size() > 0) {
                                    BaseAdsRespModel adModel = result.ads.get("112010");
                                    if (adModel != null && adModel.enable) {
                                        view.onVideoForecastLoaded(respModel, true);
                                        return;
                                    }
                                }
                            }
                            view.onVideoForecastLoaded(respModel, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed ad request shows no message and sends no report, and it
                            // still delivers the forecast, without an ad.
                            super.onError(e);
                            view.onVideoForecastLoaded(respModel, false);
                        }
                    }.setShowErrorMessage(false)
                            .setReportEnabled(false));
        }
    }
}
