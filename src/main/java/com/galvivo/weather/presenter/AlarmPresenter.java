/*
 * Fetches alarm details whenever a location is saved and passes them to the view. The request is
 * built from the saved location, then checked and bound to the view's lifecycle by
 * ResponseLifecycleTransformer. A BaseObserver built from the view observes the result, with its
 * default progress, error and reporting behaviour.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.AlarmDetailRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.view.AlarmDetailView;
import com.galvivo.weather.view.LocationSaveView;

public class AlarmPresenter extends BasePresenter<AlarmDetailView> implements LocationSaveView {

    public AlarmPresenter(AlarmDetailView view) {
        super(view);
    }

    @Override
    public void onLocationSaved(LocationModel location) {
        // The request carries the id, the three place names and the coordinates, plus whether this
        // is the located city.
        WeatherReqModel request = new WeatherReqModel();
        request.cityid = location.cityid;
        request.citycn = location.city;
        request.provincecn = location.province;
        request.districtcn = location.district;
        request.latitude = location.latitude;
        request.longitude = location.longitude;
        request.isLocationCity = location.isLocationCity;
        ApiFactory.getApiService()
                .getAlarmDetail(request)
                .compose(new ResponseLifecycleTransformer<AlarmDetailRespModel>(view))
                .subscribe(new BaseObserver<AlarmDetailRespModel>(view) {
                    // Called after the transformer's observeOn to the main thread, and only with
                    // responses the transformer let through as successful.
                    @Override
                    public void onSuccess(AlarmDetailRespModel response) {
                        view.onAlarmDetailLoaded(response);
                    }
                });
    }

}
