/*
 * Finds the highest and lowest daily highs and lows across the forecast, widens each bound by five
 * degrees, and stores them on the item before giving it to DailyView. A single pass seeds all four
 * bounds from the first day and then widens them with each later day.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherDailyModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.widget.DailyView;

import java.util.List;

public class DailyViewHolder extends BaseViewHolder<WeatherDailyModel> {

    @BindView(com.bun.miitmdid.R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.dailyView)
    DailyView dailyView;

    public DailyViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_daily);
    }

    @Override
    public void setData(WeatherDailyModel item) {
        super.setData(item);

        // The cast throws if item.model is not a WeatherRespModel.
        List<WeatherRespModel.DailyForecastBean> daily_forecast =
                ((WeatherRespModel) item.model).daily_forecast;
        // These zeros are only placeholders that the first day replaces. With an empty forecast
        // they stay at 0, and the stored bounds become 5 and -5.
        int maxMaxTemp = 0;
        int minMaxTemp = 0;
        int maxMinTemp = 0;
        int minMinTemp = 0;

        for (int i = 0; i < daily_forecast.size(); i++) {
            WeatherRespModel.DailyForecastBean bean = daily_forecast.get(i);
            // Each value is parsed as a float and then truncated toward zero, so "23.7" gives 23
            // and "-2.5" gives -2. Text that is not numeric throws NumberFormatException.
            int maxTempInt = (int) Float.parseFloat(bean.tmp_max);
            int minTempInt = (int) Float.parseFloat(bean.tmp_min);

            if (i == 0) {
                maxMaxTemp = maxTempInt;
                minMaxTemp = maxMaxTemp;
                maxMinTemp = minTempInt;
                minMinTemp = maxMinTemp;
            } else {
                maxMaxTemp = Math.max(maxTempInt, maxMaxTemp);
                minMaxTemp = Math.min(maxTempInt, minMaxTemp);
                maxMinTemp = Math.max(minTempInt, maxMinTemp);
                minMinTemp = Math.min(minTempInt, minMinTemp);
            }
        }

        // The margin is added after the scan. For example, highs of 20 to 28 and lows of 10 to 15
        // give 33, 15, 20 and 5.
        item.maxMaxTemp = maxMaxTemp + 5;
        item.minMaxTemp = minMaxTemp - 5;
        item.maxMinTemp = maxMinTemp + 5;
        item.minMinTemp = minMinTemp - 5;
        // setItem comes last, so the view receives bounds that are already padded.
        dailyView.setItem(item);
    }

}
