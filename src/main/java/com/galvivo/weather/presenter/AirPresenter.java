/*
 * Loads air-quality details each time the location changes and hands them to the view. The
 * location's fields are copied into a request and sent through the API service. The response is
 * filtered by ResponseLifecycleTransformer and delivered to a BaseObserver bound to the same view,
 * so progress and error display follow the observer's defaults.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.view.AirDetailView;
import com.galvivo.weather.view.LocationChangeView;

public class AirPresenter extends BasePresenter<AirDetailView> implements LocationChangeView {

    public AirPresenter(AirDetailView view) {
        super(view);
    }

    @Override
    public void onLocationChanged(LocationModel location) {
        // Seven location fields are copied; the English names that LocationModel also holds are
        // not sent.
        WeatherReqModel request = new WeatherReqModel();
        request.cityid = location.cityid;
        request.citycn = location.city;
        request.provincecn = location.province;
        request.districtcn = location.district;
        request.latitude = location.latitude;
        request.longitude = location.longitude;
        request.isLocationCity = location.isLocationCity;
        ApiFactory.getApiService()
                .getAirDetail(request)
                .compose(new ResponseLifecycleTransformer<AirDetailRespModel>(view))
                .subscribe(new BaseObserver<AirDetailRespModel>(view) {
                    @Override
                    public void onSuccess(AirDetailRespModel response) {
                        view.onAirDetailLoaded(response);
                    }
                });
    }
}
