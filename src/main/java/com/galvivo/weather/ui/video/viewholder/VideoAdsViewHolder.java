/*
 * Binds a video-list row whose layout holds a banner ad view; setData passes the model to the base
 * class and fills no views from it.
 */
package com.galvivo.weather.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class VideoAdsViewHolder extends BaseViewHolder<BaseVideoModel> {

    /**
     * Filled by the generated binding class when the row is bound.
     */
    @BindView(R.id.adView)
    BannerAdView adView;

    public VideoAdsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_video_ads);
    }

    @Override
    public void setData(BaseVideoModel model) {
        super.setData(model);
    }
}
