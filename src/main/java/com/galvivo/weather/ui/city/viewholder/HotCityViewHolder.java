/*
 * Builds one grid item on the add-city screen, either for a hot city or, when the bound City is
 * null, for the current location. setData shows the name and checks the radio button when
 * selectedCityIndex finds the city in WeatherCache.cities. goToMain uses the same lookup and then
 * takes one of three paths: it selects an existing entry, puts the located city at position 0, or
 * appends a new LocationModel built from the City. After changing the selection or the list, it
 * saves through AppPreferences and opens the main weather page.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.location.LocationHelper;
import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.ServerSync;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.db.City;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AppPreferences;

import java.util.ArrayList;

public class HotCityViewHolder extends BaseViewHolder<City> {
    @BindView(R.id.rbCityName)
    RadioButton rbCityName;

    public HotCityViewHolder(Context context,ViewGroup parent) {
        super(context,parent, R.layout.item_hot_city);
    }

    @OnClick(R.id.rbCityName)
    public void goToMain(){
        // A city that is already saved is only selected and never added again.
        int cityIndex = selectedCityIndex();

        if (cityIndex != -1){
            WeatherCache.cityIndex = cityIndex;
            AppPreferences.saveSelectedCityIndex(mContext, cityIndex);
            MainActivity.start(mContext, "PAGE_WEATHER");
            return;
        }

        // A null item is the current-location entry
        if (item == null){
            LocationModel locationModel = LocationHelper.getInstance().locationModel;
            // Locating is restarted when LocationHelper asks for it or has no district yet, and
            // the click ends there with the cache unchanged. The cast requires mContext to be an
            // AddCityActivity.
            if (LocationHelper.getInstance().shouldLocate() || locationModel == null || TextUtils.isEmpty(locationModel.district)){
                ((AddCityActivity)mContext).startLocating(true);
                return;
            }

            // Index 0 is kept for the location city. An old location entry there is replaced;
            // otherwise the new entry is inserted ahead of the saved cities, shifting each of them
            // up by one.
            if (WeatherCache.cities != null && WeatherCache.cities.size() != 0){
                if (WeatherCache.cities.get(0).isLocationCity){
                    WeatherCache.cities.remove(0);
                }
            }else {
                WeatherCache.cities = new ArrayList<>();
            }
            WeatherCache.cities.add(0, locationModel);

            // Both the list and selected index 0 are persisted before MainActivity starts.
            AppPreferences.saveUserCityList(mContext);
            AppPreferences.saveSelectedCityIndex(mContext, 0);

            MainActivity.start(mContext, "PAGE_WEATHER");
            return;
        }

        LocationModel locationModel = new LocationModel();
        locationModel.district = item.getCityCn();
        locationModel.latitude = item.getLatitude();
        locationModel.longitude = item.getLongitude();
        // cityid is the province, city, district and location description joined with no
        // separator.
        locationModel.cityid = item.getProvinceCn() + item.getCityCn() + item.getDistrictCn() + item.getLocationDescribe();
        locationModel.district = item.getDistrictCn();
        locationModel.city = item.getCityCn();
        locationModel.province = item.getProvinceCn();
        locationModel.locationDescribe = item.getLocationDescribe();
        // A null or empty cache is replaced with a fresh list. The city is then appended, so its
        // index is the last one, size - 1, which is the index saved below.
        if (WeatherCache.cities == null || WeatherCache.cities.size() == 0)
            WeatherCache.cities = new ArrayList<>();

        WeatherCache.cities.add(locationModel);
        ServerSync.addCity(locationModel);

        AppPreferences.saveUserCityList(mContext);
        AppPreferences.saveSelectedCityIndex(mContext, WeatherCache.cities.size() - 1);

        MainActivity.start(mContext, "PAGE_WEATHER");
    }

    /**
     * Returns the position of this row's city in WeatherCache.cities, or -1 when it is absent or
     * the cache is empty. For the null location item, only index 0 counts, and only when that
     * entry is flagged as the location city. Otherwise, a City with a location description matches
     * on that description, and one without matches its city name against a saved entry's district.
     * Example: a City with an empty description and city name "X" matches the first saved entry
     * whose district is "X".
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

        // The button is checked exactly when selectedCityIndex finds this city among the saved
        // ones.
        rbCityName.setChecked(selectedCityIndex() != -1);

        // The location item shows the district of the location city when one sits at index 0, and
        // a fixed label otherwise. In both cases it is drawn in blue with a pin icon on the left.
        if (data == null){
            if (WeatherCache.cities != null && WeatherCache.cities.size() > 0 && WeatherCache.cities.get(0).isLocationCity) {
                rbCityName.setText(WeatherCache.cities.get(0).district);
            }else {
                rbCityName.setText("定位");
            }
            rbCityName.setTextColor(mContext.getResources().getColor(R.color.text_color_00a6f6));
            rbCityName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_blue, 0 ,0 ,0);
        }else {
            // Colour and drawable are set in this branch too, because a recycled row may have last
            // shown the location item.
            rbCityName.setText(data.getCityCn());
            rbCityName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            rbCityName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            rbCityName.setGravity(Gravity.CENTER);
        }
    }
}
