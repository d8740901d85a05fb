/*
 * Shows one saved city in the edit-city list, with its current temperature and weather icon, and
 * opens the main weather page for that city when the row is tapped. setData keeps the row's
 * LocationModel so that goToMain can find it in the shared WeatherCache.cities list. goToMain then
 * stores the index in WeatherCache.cityIndex and persists it through AppPreferences before
 * starting MainActivity.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.common.WeatherCache;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CitiesNowRespModel;
import com.galvivo.weather.model.EditCityModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.WeatherViewUtils;

public class EditCityViewHolder extends BaseViewHolder<EditCityModel> {
    /**
     * Set by setData and read by goToMain, so it is null until the row has been bound.
     */
    private LocationModel locationModel;

    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.tvNowTemp)
    TextView tvNowTemp;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;

    public EditCityViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_edit_city);
    }

    @OnClick(R.id.llParent)
    public void goToMain() {
        // indexOf compares with LocationModel.equals, so if the model is no longer in the list,
        // both the cache and the saved preference receive -1.
        WeatherCache.cityIndex = WeatherCache.cities.indexOf(locationModel);

        int cityIndex = WeatherCache.cities.indexOf(locationModel);

        AppPreferences.saveSelectedCityIndex(mContext, cityIndex);

        MainActivity.start(mContext, "PAGE_WEATHER");
    }

    @Override
    public void setData(EditCityModel model) {
        super.setData(model);
        LocationModel localLocationModel = model.locationModel;
        locationModel = localLocationModel;
        Context context = mContext;
        CitiesNowRespModel.NowModel localNowModel = model.nowModel;
        tvCityName.setText(localLocationModel.getDescribeAll());
        // Marquee scrolling of a long name runs only while the view is single-line and selected,
        // so these settings are applied together.
        tvCityName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvCityName.setSingleLine(true);
        tvCityName.setSelected(true);
        tvCityName.setFocusable(true);
        tvCityName.setFocusableInTouchMode(true);
        // Rows are recycled, so the pin drawable is cleared explicitly for other cities; otherwise
        // a reused row would keep the previous row's pin.
        if (localLocationModel.isLocationCity) {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_blue, 0);
        } else {
            tvCityName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Without current weather data the temperature and icon are hidden, rather than left
        // showing a previously bound city's values.
        if (localNowModel != null) {
            tvNowTemp.setVisibility(View.VISIBLE);
            ivWeather.setVisibility(View.VISIBLE);
            tvNowTemp.setText(context.getString(R.string.now_temp, localNowModel.tmp));
            Bitmap bitmap = WeatherViewUtils.getWeatherIcon(context, localNowModel.cond_code);
            ivWeather.setImageBitmap(bitmap);
        } else {
            tvNowTemp.setVisibility(View.GONE);
            ivWeather.setVisibility(View.GONE);
        }
    }
}
