/*
 * Shows one current-weather index. tvTxt gets the value directly, while tvBrf gets the index
 * through WeatherViewUtils.setUnitText.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.now.NowIndexModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.utils.WeatherViewUtils;

public class NowIndexViewHolder extends BaseViewHolder<NowIndexModel> {

    @BindView(R.id.tvBrf)
    TextView tvBrf;
    @BindView(R.id.tvTxt)
    TextView tvTxt;

    public NowIndexViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_now_weather);
    }

    @Override
    public void setData(NowIndexModel data) {
        super.setData(data);
        tvTxt.setText(data.value);
        // Unlike tvTxt, this text goes through setUnitText with the context, so its formatting is
        // decided there.
        WeatherViewUtils.setUnitText(mContext, tvBrf, data.index);
    }
}
