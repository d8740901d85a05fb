/*
 * Requests current conditions for a city each time a location refresh is reported through
 * LocationRefreshView. It copies the location's id, names, coordinates and location-city flag into
 * a WeatherReqModel and passes the server reply unchanged to the view.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.model.WeatherReqModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.view.CityNowView;
import com.galvivo.weather.view.LocationRefreshView;

public class CityNowPresenter extends BasePresenter<CityNowView> implements LocationRefreshView {
    public CityNowPresenter(CityNowView view) {
        super(view);
    }

    @Override
    public void onLocationRefreshed(LocationModel locationModel) {
        WeatherReqModel requestModel = new WeatherReqModel();
        requestModel.cityid = locationModel.cityid;
        requestModel.citycn = locationModel.city;
        requestModel.provincecn = locationModel.province;
        requestModel.districtcn = locationModel.district;
        requestModel.latitude = locationModel.latitude;
        requestModel.longitude = locationModel.longitude;
        requestModel.isLocationCity = locationModel.isLocationCity;
        // No flags are changed on the observer, so errors use the BaseObserver defaults. Nothing
        // is cached here, so every refresh sends a new request.
        ApiFactory.getApiService().getCityNow(requestModel)
                .compose(new ResponseLifecycleTransformer<CityNowRespModel>(view))
                .subscribe(new BaseObserver<CityNowRespModel>(view) {
                    @Override
                    public void onSuccess(CityNowRespModel result) {
                        view.onCityNowLoaded(result);
                    }
                });
    }
}
