/*
 * Shows one current-conditions tip in a card and reacts to taps on it. setData writes the tip's
 * short description, name and value into three bound text views, then picks the value's text size
 * by the tip's type. click() logs an analytics event with the tip's name and opens a NowTipDialog
 * for the same tip.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.dialog.NowTipDialog;
import com.galvivo.weather.utils.AnalyticsUtils;

public class NowTempViewHolder extends BaseViewHolder<CityNowRespModel.NowBean.TipsBean> {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvName)
    TextView tvName;

    public NowTempViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_now_temp);
    }

    @Override
    public void setData(CityNowRespModel.NowBean.TipsBean tipsBean) {
        super.setData(tipsBean);
        tvName.setText(tipsBean.short_desc);
        tvLabel.setText(tipsBean.name);
        tvValue.setText(tipsBean.value);
        // A null type throws here. Unlisted types keep the view's current size, so a holder reused
        // after a "pres" tip still shows 15sp for its value.
        switch (tipsBean.type){
            case "fl":
            case "hum":
            case "cloud":
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
                break;
            case "pres":
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
                break;
            case "wind":
            case "uv":
            case "vis":
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                break;
        }
    }

    @OnClick(R.id.rlParent)
    public void click() {
        AnalyticsUtils.trackOperationEvent("EVENT_ID_WEATHER_NOW_ACTION", item.name);
        NowTipDialog.createNowTipDialog(mContext,item);
    }

}
