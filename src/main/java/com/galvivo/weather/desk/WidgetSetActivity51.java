/*
 * Shows a five-slot preview widget filled with fixed sample values. initData wraps the base
 * class's include51 view in a ViewHolder, whose constructor binds all fifteen views through
 * ButterKnife. populate then calls fillDay once per slot with offsets 0 to 4. Slot 0 shows a fixed
 * city label and the other slots show the short weekday that many days after today. Every slot
 * gets the same temperature text and the same day or night icon. getWidgetType supplies the key
 * the base class uses for this layout.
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

public class WidgetSetActivity51 extends BaseWidgetSetActivity {

    @Override
    public void initData() {
        // Binding happens in the constructor, so populate runs only after every view field is set;
        // include51 must hold all fifteen ids or construction throws.
        new ViewHolder(include51).populate();
    }

    @Override
    public String getWidgetType() {
        // Fixed identifier for this widget layout, returned to the base class.
        return "WIDGET_TYPE_5_1";
    }

    /**
     * Inner view holder whose annotated fields are assigned by the generated binding class.
     */
    class ViewHolder {
        @BindView(R.id.tvDay1)
        TextView tvDay1;
        @BindView(R.id.ivWeather1)
        ImageView ivWeather1;
        @BindView(R.id.tvTemp1)
        TextView tvTemp1;

        @BindView(R.id.tvDay2)
        TextView tvDay2;
        @BindView(R.id.ivWeather2)
        ImageView ivWeather2;
        @BindView(R.id.tvTemp2)
        TextView tvTemp2;

        @BindView(R.id.tvDay3)
        TextView tvDay3;
        @BindView(R.id.ivWeather3)
        ImageView ivWeather3;
        @BindView(R.id.tvTemp3)
        TextView tvTemp3;

        @BindView(R.id.tvDay4)
        TextView tvDay4;
        @BindView(R.id.ivWeather4)
        ImageView ivWeather4;
        @BindView(R.id.tvTemp4)
        TextView tvTemp4;

        @BindView(R.id.tvDay5)
        TextView tvDay5;
        @BindView(R.id.ivWeather5)
        ImageView ivWeather5;
        @BindView(R.id.tvTemp5)
        TextView tvTemp5;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        // index 0 shows the sample city name, later indexes show the weekday that many days ahead
        private void fillDay(TextView tvDay, ImageView ivWeather, TextView tvTemp, int index) {
            // Every slot shows the same sample temperature, whatever its index.
            tvTemp.setText("28/15°");
            if (index == 0) {
                tvDay.setText("北京");
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Adding days to DAY_OF_MONTH rolls over month and year ends, e.g. 30 January plus
                // index 3 gives 2 February, whose weekday is then shown.
                calendar.add(Calendar.DAY_OF_MONTH, index);
                tvDay.setText(DateUtils.getWeekdayShort(calendar.getTime()));
            }
            // The night check runs separately for each slot, so the icon reflects the time of each
            // call.
            if (DateUtils.isNightNow()) {
                ivWeather.setImageResource(R.drawable.weather_icon_102n);
            } else {
                ivWeather.setImageResource(R.drawable.weather_icon_102);
            }
        }

        public void populate() {
            // The offsets 0 to 4 give slot 1 the city label and slots 2 to 5 the next four
            // weekdays, e.g. from a Friday: Sat, Sun, Mon, Tue.
            fillDay(tvDay1, ivWeather1, tvTemp1, 0);
            fillDay(tvDay2, ivWeather2, tvTemp2, 1);
            fillDay(tvDay3, ivWeather3, tvTemp3, 2);
            fillDay(tvDay4, ivWeather4, tvTemp4, 3);
            fillDay(tvDay5, ivWeather5, tvTemp5, 4);
        }
    }
}
