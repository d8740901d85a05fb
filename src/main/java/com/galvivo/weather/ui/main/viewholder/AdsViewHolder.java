/*
 * Binds an ads row by passing the model's positionId to a banner ad view, along with a second
 * value chosen from that id.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

        // TextUtils.equals returns false for a null positionId, so a missing id takes the second
        // branch and passes 0.
        if (TextUtils.equals(item.positionId, "110003")) {
            adView.reportError(item.positionId, 2);
        } else {
            adView.reportError(item.positionId, 0);
        }
    }

}
