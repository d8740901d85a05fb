/*
 * Manages saved cities: it asks the server to delete a city, and it loads data for all cached
 * cities. Deletion runs without a view binding or a response check and only logs its outcome.
 * Loading builds one request from WeatherCache.cities and delivers the response to the view with
 * progress, error display and ErrorHandler all turned off.
 */
package com.galvivo.weather.presenter;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.model.CitiesNowReqModel;
import com.galvivo.weather.model.CitiesNowRespModel;
import com.galvivo.weather.model.CityServerModel;
import com.galvivo.weather.model.DeleteCityReqModel;
import com.galvivo.weather.view.CitiesNowView;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityManagePresenter extends BasePresenter<CitiesNowView> implements Presenter{

    public CityManagePresenter(CitiesNowView view) {
        super(view);
    }

    public void deleteCity(LocationModel location) {
        DeleteCityReqModel request = new DeleteCityReqModel();
        // The city is sent in full, including the English names and the located-city flag that
        // loadCities leaves out.
        CityServerModel cityModel = new CityServerModel();
        cityModel.cityid = location.cityid;
        cityModel.cityen = location.cityen;
        cityModel.citycn = location.city;
        cityModel.provincecn = location.province;
        cityModel.districten = location.districten;
        cityModel.provinceen = location.provinceen;
        cityModel.districtcn = location.district;
        cityModel.latitude = location.latitude;
        cityModel.longitude = location.longitude;
        cityModel.isLocationCity = location.isLocationCity;
        request.city = cityModel;
        ApiFactory.getApiService()
                .deleteCity(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<BaseResponseModel>() {
                    @Override
                    public void onSuccess(BaseResponseModel response) {
                        Logger.d("删除城市成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps the base logging and analytics report before the
                        // local log lines.
                        super.onError(e);
                        Logger.d("删除城市失败");
                        Logger.t("Network").e(e.getMessage());
                    }
                });
    }

    public void loadCities() {
        CitiesNowReqModel request = new CitiesNowReqModel();
        List<CitiesNowReqModel.CityModel> models = new ArrayList<>();
        // One entry is added per cached city, so an empty cache still sends a request with an
        // empty list.
        for (LocationModel location : WeatherCache.cities) {
            CitiesNowReqModel.CityModel cityModel = new CitiesNowReqModel.CityModel();
            cityModel.cityid = location.cityid;
            cityModel.citycn = location.city;
            cityModel.provincecn = location.province;
            cityModel.districtcn = location.district;
            cityModel.latitude = location.latitude;
            cityModel.longitude = location.longitude;
            models.add(cityModel);
        }
        request.cities = models;
        ApiFactory.getApiService()
                .getCitiesNow(request)
                .compose(new ResponseLifecycleTransformer<CitiesNowRespModel>(view))
                .subscribe(new BaseObserver<CitiesNowRespModel>(view) {
                    @Override
                    public void onSuccess(CitiesNowRespModel response) {
                        view.onCitiesNowLoaded(response);
                    }
                }.setShowErrorMessage(false).setReportEnabled(false).setShowProgress(false));
    }

}
