/*
 * Shows a weather alarm. tvBrf gets a headline built from type and level followed by a fixed
 * suffix, and tvDetail gets the alarm text. tvBrf's left compound drawable is tinted with the
 * colour that WeatherViewUtils.getAlarmColor picks for the level.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.utils.TintUtils;
import com.galvivo.weather.utils.WeatherViewUtils;

public class NowAlarmViewHolder extends BaseViewHolder<WeatherRespModel.AlarmBean> {

    @BindView(R.id.tvBrf)
    TextView tvBrf;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    public NowAlarmViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_now_alarm);
    }

    @Override
    public void setData(WeatherRespModel.AlarmBean data) {
        super.setData(data);
        tvBrf.setText(data.type + data.level + "预警");
        tvDetail.setText(data.txt);
        // Index 0 is the left drawable. If the layout sets none, this slot is null.
        Drawable drawable = tvBrf.getCompoundDrawables()[0];
        TintUtils.setDrawableTint(drawable, WeatherViewUtils.getAlarmColor(mContext, data.level));
    }
}
