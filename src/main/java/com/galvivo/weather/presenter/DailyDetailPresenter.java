/*
 * Loads a daily forecast and then astro data, in sequence. loadDailyDetail fetches the detail for
 * a location and calls loadAstro only when both the daily and daily_diff lists are non-empty.
 * loadAstro then hands the view the detail together with the astro reply. The view hears nothing
 * when the first request fails or its lists are empty. An astro failure still delivers the detail,
 * with null in place of the astro result.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.AllAstroGeneralReqModel;
import com.galvivo.weather.model.AllAstroGeneralRespModel;
import com.galvivo.weather.model.DailyDetailRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.view.DailyDetailView;

import java.util.List;

public class DailyDetailPresenter extends BasePresenter<DailyDetailView> implements Presenter {
    public DailyDetailPresenter(DailyDetailView view) {
        super(view);
    }

    public void loadDailyDetail(LocationModel locationModel) {
        WeatherReqModel requestModel = new WeatherReqModel();
        requestModel.cityid = locationModel.cityid;
        requestModel.citycn = locationModel.city;
        requestModel.provincecn = locationModel.province;
        requestModel.districtcn = locationModel.district;
        requestModel.latitude = locationModel.latitude;
        requestModel.longitude = locationModel.longitude;
        requestModel.isLocationCity = locationModel.isLocationCity;
        ApiFactory.getApiService().getDailyDetail(requestModel)
                .compose(new ResponseLifecycleTransformer<DailyDetailRespModel>(view))
                .subscribe(new BaseObserver<DailyDetailRespModel>(view) {
                    @Override
                    public void onSuccess(DailyDetailRespModel result) {
                        // Any null reply or missing or empty list ends the chain here without
                        // calling the view. As a result, onDailyDetailLoaded is only given a
                        // detail whose daily and daily_diff lists both have elements.
                        if (result != null) {
                            List<DailyDetailRespModel.DailyBean> daily = result.daily;
                            if (daily != null && daily.size() > 0) {
                                List<DailyDetailRespModel.DailyDiffBean> dailyDiff = result.daily_diff;
                                if (dailyDiff != null && dailyDiff.size() > 0) {
                                    loadAstro(result);
                                }
                            }
                        }
                    }
                });
    }

    private void loadAstro(final DailyDetailRespModel dailyDetailRespModel) {
        // The astro request is sent with no fields set on its model.
        AllAstroGeneralReqModel requestModel = new AllAstroGeneralReqModel();
        ApiFactory.getApiService().getAllAstro(requestModel)
                .compose(new ResponseLifecycleTransformer<AllAstroGeneralRespModel>(view))
                .subscribe(new BaseObserver<AllAstroGeneralRespModel>(view) {
                    @Override
                    public void onSuccess(AllAstroGeneralRespModel result) {
                        view.onDailyDetailLoaded(dailyDetailRespModel, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDailyDetailLoaded(dailyDetailRespModel, null);
                    }
                }.setShowErrorMessage(false)
                .setReportEnabled(false)
                );
    }
}
