/*
 * Supplies city lists from two sources: a bundled hot-city file read from assets, and a server
 * search by query text. The hot list is read and parsed on the IO scheduler and handed to the
 * view. Search responses go through ResponseLifecycleTransformer and are mapped to City objects by
 * toCityList. They reach the view through a BaseObserver without UI targets. Both paths deliver
 * lists of City, and an empty search list stands for no results.
 */
package com.galvivo.weather.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.model.CitySearchReqModel;
import com.galvivo.weather.model.CitySearchRespModel;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.utils.AssetUtils;
import com.galvivo.weather.view.CityListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CitySearchPresenter extends BasePresenter<CityListView> implements Presenter{

    public CitySearchPresenter(CityListView view) {
        super(view);
    }

    /**
     * Returns an empty list when the response or its result list is missing or empty: map() may not
     * return null, so "no results" reaches the view as an empty list.
     */
    private List<City> toCityList(CitySearchRespModel response) {
        List<City> cities = new ArrayList<>();
        if (response == null) {
            return cities;
        }
        List<CitySearchRespModel.ResultBean> list = response.result;
        if (list == null || list.size() == 0) {
            return cities;
        }
        for (CitySearchRespModel.ResultBean resultBean : list) {
            City city = new City();
            city.setProvinceCn(resultBean.province);
            city.setCityCn(resultBean.city);
            city.setDistrictCn(resultBean.district);
            // Each result must carry a location, since its lat and lng are read without a null
            // check.
            city.setLatitude(resultBean.location.lat);
            city.setLongitude(resultBean.location.lng);
            // The result's name field is stored as the location description.
            city.setLocationDescribe(resultBean.name);
            cities.add(city);
        }
        return cities;
    }

    /**
     * The Disposable returned by subscribe is not kept, and the annotation silences the lint check
     * for that.
     */
    @SuppressLint("CheckResult")
    public void loadHotCities() {
        Observable.create(new ObservableOnSubscribe<List<City>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<City>> e) throws Exception {
                // Reading and parsing happen inside subscribe, which runs on the IO scheduler
                // because of the subscribeOn below.
                String hotCityJson = AssetUtils.readAssetText(view.getContext(), "hotcity.json");
                Type type = new TypeToken<ArrayList<City>>(){}.getType();
                // Parsed with the Gson held by ApiFactory's Retrofit object, so any adapters
                // registered there also apply here; the TypeToken keeps City as the element type.
                List<City> cities = ApiFactory.getRetrofit().getGson().fromJson(hotCityJson, type);
                // A single onNext carries the whole list to the Consumer below.
                e.onNext(cities);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<City>>() {
                    @Override
                    public void accept(List<City> cities) throws Exception {
                        view.onCitiesSaved(cities);
                    }
                });
    }

    public void searchCity(String q) {
        // q must be non-null; blank input such as "   " returns before any request, while
        // non-blank input is sent untrimmed.
        if (TextUtils.isEmpty(q.trim())) {
            return;
        }
        CitySearchReqModel request = new CitySearchReqModel();
        request.q = q;
        ApiFactory.getApiService()
                .searchCity(request)
                .compose(new ResponseLifecycleTransformer<CitySearchRespModel>(view))
                .map(new Function<CitySearchRespModel, List<City>>() {
                    @Override
                    public List<City> apply(CitySearchRespModel response) throws Exception {
                        return toCityList(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<City>>() {
                    @Override
                    public void onSuccess(List<City> cities) {
                        view.onCitiesLoaded(cities);
                    }
                });
    }
}
