/*
 * Holds a BannerAdView row. It takes a ForecastTipsBean, but setData only passes it to the base
 * class, so none of the tip's fields are shown here.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class NowBriefAdViewHolder extends BaseViewHolder<BriefRespModel.ForecastTipsBean> {
    @BindView(R.id.bannerView)
    BannerAdView bannerView;

    public NowBriefAdViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_now_brief_ad);
    }

    @Override
    public void setData(BriefRespModel.ForecastTipsBean data) {
        super.setData(data);
    }
}
