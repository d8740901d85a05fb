/*
 * Renders one tip as a selectable tile and reports taps back to its activity. setData fills in the
 * name, value and short description, then styles the tile by the tip's isSelected flag. click()
 * hands the tip to NowWeatherActivity.selectTip.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.CityNowRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.now.NowWeatherActivity;

public class NowWeatherViewHolder extends BaseViewHolder<CityNowRespModel.NowBean.TipsBean> {
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    public NowWeatherViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_now_weather1);
    }

    @Override
    public void setData(CityNowRespModel.NowBean.TipsBean tipsBean) {
        super.setData(tipsBean);
        tvText.setText(tipsBean.name);
        tvValue.setText(tipsBean.value);
        tvResult.setText(tipsBean.short_desc);
        // Both branches set the same two colors and the background, so a reused holder never keeps
        // the previous tip's selection look. tvValue's color is never changed here.
        if (tipsBean.isSelected) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.white));
            tvResult.setTextColor(mContext.getResources().getColor(R.color.white));
            rlParent.setBackgroundResource(R.drawable.shape_now_weather_selected);
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.trans40_white));
            tvResult.setTextColor(mContext.getResources().getColor(R.color.trans70_white));
            rlParent.setBackgroundResource(R.drawable.shape_lifestyle_detail2);
        }
    }

    /**
     * mContext must be a NowWeatherActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.rlParent)
    public void click() {
        ((NowWeatherActivity) mContext).selectTip(item);
    }
}
