/*
 * Binds a banner ad cell inside a theme list. The holder inflates the ad layout, and on every bind
 * it attaches a close listener to the banner and marks the banner as not closed.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class ThemeAdViewHolder extends BaseViewHolder<ThemeThreeModel> {

    @BindView(R.id.bannerView)
    BannerAdView bannerView;

    public ThemeAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_theme_ad);
    }

    @Override
    public void setData(ThemeThreeModel theme) {
        super.setData(theme);
        bannerView.setAdCloseListener(new BannerAdView.AdCloseListener() {
        });

        // This runs on every bind, so a reused holder has its closed state set back to false
        // before it is shown again.
        bannerView.setClosed(false);
    }
}
