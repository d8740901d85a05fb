/*
 * Renders one labelled weather value: a description, the value shown either plain or on a
 * background tinted by air quality, an up or down arrow for a change, and an optional divider.
 * Which value view shows depends only on whether qlty is empty.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ManyWeatherItemModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.utils.TintUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

public class ManyDayWeatherItemViewHolder extends BaseViewHolder<ManyWeatherItemModel> {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvValue2)
    TextView tvValue2;
    @BindView(R.id.ivDiff)
    ImageView ivDiff;
    @BindView(R.id.vLine)
    View vLine;

    public ManyDayWeatherItemViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_many_day_weather_item);
    }

    @Override
    public void setData(ManyWeatherItemModel data) {
        super.setData(data);
        tvDesc.setText(data.desc);
        tvValue.setText(data.value);
        // Each branch sets the visibility of both value views, since a recycled holder may carry
        // the other branch's state. A null or empty qlty takes the plain branch.
        if (TextUtils.isEmpty(data.qlty)) {
            tvValue.setVisibility(View.VISIBLE);
            tvValue2.setVisibility(View.GONE);
        } else {
            // with an air quality level, show the value on a tinted background instead
            tvValue.setVisibility(View.GONE);
            tvValue2.setVisibility(View.VISIBLE);
            tvValue2.setText(data.value);
            Drawable background = tvValue2.getBackground();
            TintUtils.setDrawableTint(background, WeatherViewUtils.getAirQualityColor(mContext, data.qlty));
        }
        // The sign of compare picks the arrow. For example, 0 hides it, 3 shows the up arrow and
        // -2 shows the down arrow. The image is set even while hidden.
        ivDiff.setVisibility(data.compare == 0 ? View.GONE : View.VISIBLE);
        ivDiff.setImageResource(data.compare > 0 ? R.drawable.many_day_arrow_up : R.drawable.many_day_arrow_down);
        vLine.setVisibility(data.isHideLine ? View.GONE : View.VISIBLE);
    }
}
