/*
 * Shows one air quality component: its value without a trailing ".0", its name, and a label set
 * through WeatherViewUtils.setUnitText. The divider is coloured from the item's desc by
 * getAirQualityColor. Tapping the row opens AqiTipDialog for the bound item, through the rlParent
 * listener that NowAirViewHolder_ViewBinding installs.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.AirDetailRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.dialog.AqiTipDialog;
import com.galvivo.weather.utils.WeatherViewUtils;

public class NowAirViewHolder extends BaseViewHolder<AirDetailRespModel.NowBean.AqiDetailBean> {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.vLine)
    View vLine;

    public NowAirViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_now_air);
    }

    @Override
    public void setData(AirDetailRespModel.NowBean.AqiDetailBean data) {
        super.setData(data);
        // Drops a ".0" suffix from whole numbers, e.g. 35.0 shows as "35" (1.05 stays "1.05").
        tvValue.setText(("" + data.value).replaceAll("\\.0$", ""));
        tvName.setText(data.name);
        WeatherViewUtils.setUnitText(mContext, tvLabel, data.label);
        // The colour comes from desc, not value, so the bar follows the quality description text.
        vLine.setBackgroundColor(WeatherViewUtils.getAirQualityColor(mContext, data.desc));
    }

    @OnClick(R.id.rlParent)
    public void click() {
        AqiTipDialog.createAqiTipDialog(mContext, item);
    }
}
