/*
 * Fetches the brief weather summary whenever the location is updated and passes it to the view.
 * Like the other location-driven presenters, it copies the location into a WeatherReqModel and
 * sends it through ResponseLifecycleTransformer with the view as lifecycle owner. A BaseObserver
 * bound to the same view receives the result.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.view.BriefView;
import com.galvivo.weather.view.LocationUpdateView;

public class BriefPresenter extends BasePresenter<BriefView> implements LocationUpdateView {

    public BriefPresenter(BriefView view) {
        super(view);
    }

    @Override
    public void onLocationUpdated(LocationModel model) {
        // A new request is built for each update, so overlapping updates each start their own
        // call, and nothing here cancels an earlier one.
        WeatherReqModel request = new WeatherReqModel();
        request.cityid = model.cityid;
        request.citycn = model.city;
        request.provincecn = model.province;
        request.districtcn = model.district;
        request.latitude = model.latitude;
        request.longitude = model.longitude;
        request.isLocationCity = model.isLocationCity;
        ApiFactory.getApiService()
                .getBrief(request)
                .compose(new ResponseLifecycleTransformer<BriefRespModel>(view))
                .subscribe(new BaseObserver<BriefRespModel>(view) {
                    @Override
                    public void onSuccess(BriefRespModel response) {
                        view.onBriefLoaded(response);
                    }
                });

    }
}
