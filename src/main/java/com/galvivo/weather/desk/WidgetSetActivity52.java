/*
 * Shows a preview of a larger widget built from fixed sample data. initData wraps the base class's
 * include52 view in a ViewHolder, whose constructor binds the seventeen views through ButterKnife.
 * populate then sets the icons, today's date and weekday, the sample conditions and the labels for
 * the next two days. getWidgetType returns the key for this layout. Views must be bound before
 * populate runs, which the constructor-then-call order in initData ensures.
 */
package com.galvivo.weather.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class WidgetSetActivity52 extends BaseWidgetSetActivity {

    @Override
    public void initData() {
        // Construction binds the views, so populate runs only after every field is assigned;
        // include52 must contain all the ids.
        new ViewHolder(include52).populate();
    }

    @Override
    public String getWidgetType() {
        // Fixed identifier for this widget layout, handed to the base class.
        return "WIDGET_TYPE_5_2";
    }

    class ViewHolder {
        @BindView(R.id.ivWeather)
        ImageView ivWeather;
        @BindView(R.id.ivVoice)
        ImageView ivVoice;

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvWeek)
        TextView tvWeek;
        @BindView(R.id.tvChineseDate)
        TextView tvChineseDate;

        @BindView(R.id.tvNowTemp)
        TextView tvNowTemp;
        @BindView(R.id.tvNowWeather)
        TextView tvNowWeather;
        @BindView(R.id.tvCityName)
        TextView tvCityName;
        @BindView(R.id.tvQuality)
        TextView tvQuality;
        @BindView(R.id.tvDayTemp)
        TextView tvDayTemp;
        @BindView(R.id.tvSuggestion)
        TextView tvSuggestion;
        @BindView(R.id.ivNextWeather)
        ImageView ivNextWeather;
        @BindView(R.id.tvNextDay)
        TextView tvNextDay;
        @BindView(R.id.tvNextTemp)
        TextView tvNextTemp;
        @BindView(R.id.ivNextNextWeather)
        ImageView ivNextNextWeather;
        @BindView(R.id.tvNextNextDay)
        TextView tvNextNextDay;
        @BindView(R.id.tvNextNextTemp)
        TextView tvNextNextTemp;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void populate() {

            // A single night check picks the icon set for all three day icons, so they always
            // match.
            if (DateUtils.isNightNow()) {
                ivWeather.setImageResource(R.drawable.weather_icon_102n);
                ivNextWeather.setImageResource(R.drawable.weather_icon_102n);
                ivNextNextWeather.setImageResource(R.drawable.weather_icon_102n);
            } else {
                ivWeather.setImageResource(R.drawable.weather_icon_102);
                ivNextWeather.setImageResource(R.drawable.weather_icon_102);
                ivNextNextWeather.setImageResource(R.drawable.weather_icon_102);
            }

            // One Date instance feeds both the month-day and weekday texts, so the two always
            // describe the same day.
            Date date = new Date();
            tvDate.setText(DateUtils.formatMonthDay(date));
            tvWeek.setText(DateUtils.getWeekdayShort(date));
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            tvChineseDate.setVisibility(View.INVISIBLE);
            tvNowTemp.setText("18°");
            tvNowWeather.setText("晴");
            tvCityName.setText("北京");
            tvQuality.setText("优 58");
            // Visibility is set explicitly, so these views show no matter what the layout
            // declares.
            tvQuality.setVisibility(View.VISIBLE);
            tvDayTemp.setText("28/15°");
            ivVoice.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The calendar is advanced cumulatively: after the first add it is tomorrow, and after
            // the second it is the day after, e.g. from a Saturday the labels read Sun and Mon,
            // with month ends rolled over by Calendar.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            tvNextDay.setText(DateUtils.getWeekdayShort(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            tvNextNextDay.setText(DateUtils.getWeekdayShort(calendar.getTime()));

            // Both following days reuse the same sample temperature as today.
            tvNextTemp.setText("28/15°");
            tvNextNextTemp.setText("28/15°");
            tvSuggestion.setText("今天天气不错，适合外出旅游。");
        }
    }
}
