package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.weather.WeatherAdsModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class AdsViewHolder extends BaseViewHolder<WeatherAdsModel> {

    @BindView(R.id.adView)
    BannerAdView adView;

    public AdsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_ads);
    }

    @Override
    public void setData(WeatherAdsModel item) {
        super.setData(item);

        // Each ad row loads the placement it was built for.
        adView.loadAd(item.positionId);
    }

}
