/*
 * Fills the hourly card. It shows sunrise and sunset for today's forecast entry, scans the hourly
 * entries for temperature, AQI and wind ranges, stores padded versions of those ranges on the
 * item, and labels the temperature axis from them. The card's height shrinks when AQI data is
 * missing. Scroll offsets from the horizontal scroll view are passed to Today24HourView, which
 * receives the item last, after every range has been set.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherHourlyModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.utils.DateUtils;
import com.galvivo.weather.utils.WeatherViewUtils;
import com.galvivo.weather.widget.MyHorizontalScrollView;
import com.galvivo.weather.widget.Today24HourView;

import java.util.List;

public class HourlyViewHolder extends BaseViewHolder<WeatherHourlyModel> {

    @BindView(R.id.tvMaxTemp)
    TextView tvMaxTemp;
    @BindView(R.id.tvMidTemp)
    TextView tvMidTemp;
    @BindView(R.id.tvMinTemp)
    TextView tvMinTemp;
    @BindView(R.id.tvAqi)
    TextView tvAqi;
    @BindView(R.id.ivSunrise)
    ImageView ivSunrise;
    @BindView(R.id.tvSunriseTime)
    TextView tvSunriseTime;
    @BindView(R.id.ivSunset)
    ImageView ivSunset;
    @BindView(R.id.tvSunsetTime)
    TextView tvSunsetTime;
    @BindView(R.id.horizontalScrollView)
    MyHorizontalScrollView horizontalScrollView;
    @BindView(R.id.today24HourView)
    Today24HourView today24HourView;
    @BindView(R.id.rlHourlyParent)
    RelativeLayout rlHourlyParent;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;

    public HourlyViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_hourly);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(WeatherHourlyModel item) {
        super.setData(item);

        // The cast throws if item.model is not a WeatherRespModel.
        List<WeatherRespModel.DailyForecastBean> daily_forecast =
                ((WeatherRespModel) item.model).daily_forecast;
        // Use the next day's entry when the first one is not today
        int firstIndex = 0;
        // get(0) requires at least one daily entry; an empty list throws here.
        if (!DateUtils.isToday(daily_forecast.get(0).date)) {
            firstIndex = 1;
        }
        // When the first entry is not today and it is the only entry, firstIndex is 1 and size is
        // 1, so the sunrise and sunset views are hidden.
        if (daily_forecast.size() > firstIndex) {
            tvSunriseTime.setVisibility(View.VISIBLE);
            tvSunsetTime.setVisibility(View.VISIBLE);
            ivSunrise.setVisibility(View.VISIBLE);
            ivSunset.setVisibility(View.VISIBLE);
            tvSunriseTime.setText(daily_forecast.get(firstIndex).sr);
            tvSunsetTime.setText(daily_forecast.get(firstIndex).ss);
        } else {
            tvSunriseTime.setVisibility(View.GONE);
            tvSunsetTime.setVisibility(View.GONE);
            ivSunrise.setVisibility(View.GONE);
            ivSunset.setVisibility(View.GONE);
        }

        List<WeatherRespModel.HourlyBean> hourly =
                ((WeatherRespModel) item.model).hourly;

        // These zeros are only placeholders that the first hour replaces. An empty hourly list
        // leaves them at 0, giving stored temperature bounds of 9 and -10.
        int maxAqi = 0;
        int minAqi = 0;
        int maxTemp = 0;
        int minTemp = 0;
        int maxWindy = 0;
        int minWindy = 0;

        for (int i = 0; i < hourly.size(); i++) {
            WeatherRespModel.HourlyBean bean = hourly.get(i);
            // Temperatures must be whole-number strings: "23.5" throws NumberFormatException here,
            // although the daily holder accepts decimals.
            int temp = Integer.parseInt(bean.tmp);
            int aqi = 0;
            // One hour with an empty aqi turns hasAqi off on the item. From then on, every later
            // hour counts as 0, and the flag stays off for later binds of the same item.
            if (item.hasAqi && !TextUtils.isEmpty(bean.aqi)) {
                aqi = Integer.parseInt(bean.aqi);
            } else {
                item.hasAqi = false;
            }

            // Whatever pickRandomSegment returns from wind_sc must parse as an int, or the bind
            // throws.
            int windy = Integer.parseInt(WeatherViewUtils.pickRandomSegment(bean.wind_sc));

            if (i == 0) {
                maxTemp = temp;
                minTemp = maxTemp;
                maxAqi = aqi;
                minAqi = maxAqi;
                maxWindy = windy;
                minWindy = maxWindy;
            } else {
                maxTemp = Math.max(temp, maxTemp);
                minTemp = Math.min(temp, minTemp);
                maxWindy = Math.max(windy, maxWindy);
                minWindy = Math.min(windy, minWindy);
                maxAqi = Math.max(aqi, maxAqi);
                minAqi = Math.min(aqi, minAqi);
            }
        }
        // The temperature bounds are padded unevenly. For example, hours from 18 to 26 degrees
        // give a stored maximum of 35 and a minimum of 8.
        item.maxTemp = maxTemp + 9;
        item.minTemp = minTemp - 10;
        item.maxWindy = maxWindy;
        item.minWindy = minWindy;
        // AQI bounds get 20 points on each side, while wind is stored unpadded.
        item.maxAqi = maxAqi + 20;
        item.minAqi = minAqi - 20;

        // The top and bottom labels show the raw extremes. The middle label uses the padded bounds
        // with integer division, so (35 + 8) / 2 gives 21.
        tvMaxTemp.setText(mContext.getString(R.string.temp_mark, maxTemp + ""));
        tvMidTemp.setText(mContext.getString(R.string.temp_mark,
                (item.maxTemp + item.minTemp) / 2 + ""));
        tvMinTemp.setText(mContext.getString(R.string.temp_mark, minTemp + ""));

        int height = mContext.getResources().getDimensionPixelSize(R.dimen.hourly_height);
        ViewGroup.LayoutParams lp = rlHourlyParent.getLayoutParams();
        // The layout's full height includes room for the AQI row; without AQI, that row's height
        // is subtracted and its label is hidden.
        if (item.hasAqi) {
            tvAqi.setVisibility(View.VISIBLE);
            lp.height = height;
            rlHourlyParent.setLayoutParams(lp);
        } else {
            tvAqi.setVisibility(View.GONE);
            lp.height = height -
                    mContext.getResources().getDimensionPixelSize(R.dimen.hourly_aqi_height);
            rlHourlyParent.setLayoutParams(lp);
        }

        // Each bind installs a new listener, replacing the previous one, so the chart always
        // follows this scroll view's current horizontal offset.
        horizontalScrollView.setOnScrollChangeListener(new MyHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                today24HourView.setScrollOffset(v.getScrollX());
            }
        });

        // This must come after the range fields are set, since the chart receives the item in its
        // finished state.
        today24HourView.setItem(item);
    }
}
