/*
 * Row holder for an ad entry in the constellation detail list; it hands item_constellation_ad to
 * the base class and keeps a banner view field filled by its view-binding class.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ConstellationDetailModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class ConstellationAdViewHolder extends BaseViewHolder<ConstellationDetailModel> {
    @BindView(R.id.bannerView)
    BannerAdView bannerView;

    public ConstellationAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_constellation_ad);
    }

    @Override
    public void setData(ConstellationDetailModel data) {
        // Only base handling runs; nothing here is updated from the model.
        super.setData(data);
    }

}
