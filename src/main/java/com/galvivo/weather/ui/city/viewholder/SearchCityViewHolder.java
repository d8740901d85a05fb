/*
 * Builds one row of city search results. setData shows the City as a chain of names from most
 * specific to widest, hides levels that repeat a wider one, and puts a dash before each level
 * shown after the first. On tap, goToMain logs an analytics event and selects the city if
 * selectedCityIndex finds it in WeatherCache.cities. Otherwise it builds a LocationModel from the
 * City, appends it to the cache, persists the list and the new last index through AppPreferences,
 * and opens the main weather page.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.ServerSync;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;

import java.util.ArrayList;

public class SearchCityViewHolder extends BaseViewHolder<City> {
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvProvinceName)
    TextView tvProvinceName;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;

    public SearchCityViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_search_city);
    }

    @OnClick(R.id.llParent)
    public void goToMain(){
        AnalyticsUtils.trackEvent("AddCity_Search");
        // A city that is already saved is only reselected, so a city that selectedCityIndex
        // matches is never appended twice.
        int cityIndex = selectedCityIndex();
        if (cityIndex != -1){
            WeatherCache.cityIndex = cityIndex;
            AppPreferences.saveSelectedCityIndex(mContext, cityIndex);

            MainActivity.start(mContext, "PAGE_WEATHER");
            return;
        }

        // item is dereferenced without a null check, so a search row must be bound to a City
        // before it can be tapped.
        LocationModel locationModel = new LocationModel();
        locationModel.district = item.getCityCn();
        locationModel.latitude = item.getLatitude();
        locationModel.longitude = item.getLongitude();
        locationModel.cityid = item.getProvinceCn() + item.getCityCn() + item.getDistrictCn() + item.getLocationDescribe();
        locationModel.district = item.getDistrictCn();
        locationModel.city = item.getCityCn();
        locationModel.province = item.getProvinceCn();
        locationModel.locationDescribe = item.getLocationDescribe();
        ServerSync.addCity(locationModel);
        // The cache is replaced by a fresh list when it is null or empty. The city is then
        // appended, so its position is size - 1, the index saved below.
        if (WeatherCache.cities == null || WeatherCache.cities.size() == 0)
            WeatherCache.cities = new ArrayList<>();

        WeatherCache.cities.add(locationModel);

        AppPreferences.saveUserCityList(mContext);
        AppPreferences.saveSelectedCityIndex(mContext, WeatherCache.cities.size() - 1);

        MainActivity.start(mContext, "PAGE_WEATHER");
    }

    /**
     * Same lookup as in the hot-city row: match by location description when the City has one,
     * otherwise by city name against a saved entry's district. Returns -1 when nothing matches or
     * the cache is empty.
     */
    private int selectedCityIndex(){
        if (WeatherCache.cities == null || WeatherCache.cities.size() == 0) return -1;
        if (item == null)
            return WeatherCache.cities.get(0).isLocationCity ? 0 : -1;

        for (int i = 0 ; i < WeatherCache.cities.size(); i++){
            LocationModel locationModel = WeatherCache.cities.get(i);
            if (!TextUtils.isEmpty(item.getLocationDescribe())) {
                if (TextUtils.equals(item.getLocationDescribe(), locationModel.locationDescribe)) {
                    return i;
                }
            }else if (item.getCityCn() != null && item.getCityCn().equals(locationModel.district)){
                return i;
            }
        }

        return -1;
    }

    @Override
    public void setData(City data) {
        super.setData(data);

        // When the description equals the city name, only the description is shown and the other
        // three views are hidden.
        if (!TextUtils.isEmpty(data.getLocationDescribe()) && TextUtils.equals(data.getLocationDescribe(), data.getCityCn())){
            tvDescribe.setVisibility(View.VISIBLE);
            tvDistrictName.setVisibility(View.GONE);
            tvCityName.setVisibility(View.GONE);
            tvProvinceName.setVisibility(View.GONE);
            tvDescribe.setText(data.getLocationDescribe());
            return;
        }

        // parentDescribe holds the last name already shown, and once it is set each later level
        // gets a leading dash. Example: description "Park", district "D", city "C", province "P"
        // gives "Park", "-D", "-C", "-P".
        String parentDescribe = null;
        // The description is shown only when it differs from the district, city and province
        // names, so it never repeats one of them.
        if (!TextUtils.isEmpty(data.getLocationDescribe()) && !TextUtils.equals(data.getLocationDescribe(), data.getDistrictCn()) && !TextUtils.equals(data.getLocationDescribe(), data.getCityCn()) && !TextUtils.equals(data.getLocationDescribe(), data.getProvinceCn())){
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(data.getLocationDescribe());
            parentDescribe = data.getLocationDescribe();
        }else {
            // Each level sets its visibility in both branches because rows are recycled and may
            // still show a previous result.
            tvDescribe.setVisibility(View.GONE);
        }

        // The district is dropped when it equals the city name. Example: no description, district
        // "C", city "C", province "P" gives "C", "-P".
        if (!TextUtils.isEmpty(data.getDistrictCn()) && !TextUtils.equals(data.getDistrictCn(), data.getCityCn())){
            tvDistrictName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(parentDescribe)) {
                tvDistrictName.setText(data.getDistrictCn());
            }else {
                tvDistrictName.setText("-" + data.getDistrictCn());
            }
            parentDescribe = data.getDistrictCn();
        }else {
            tvDistrictName.setVisibility(View.GONE);
        }

        // The city is dropped when it equals the province name, leaving the province to show that
        // name once.
        if (!TextUtils.isEmpty(data.getCityCn()) && !TextUtils.equals(data.getCityCn(), data.getProvinceCn())){
            tvCityName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(parentDescribe)) {
                tvCityName.setText(data.getCityCn());
            }else {
                tvCityName.setText("-" + data.getCityCn());
            }
            parentDescribe = data.getCityCn();
        }else {
            tvCityName.setVisibility(View.GONE);
        }

        // The province is shown whenever it is non-empty, with no duplicate check, since it is the
        // widest level.
        if (!TextUtils.isEmpty(data.getProvinceCn())){
            tvProvinceName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(parentDescribe)) {
                tvProvinceName.setText(data.getProvinceCn());
            }else {
                tvProvinceName.setText("-" + data.getProvinceCn());
            }
        }else {
            tvProvinceName.setVisibility(View.GONE);
        }
    }
}
