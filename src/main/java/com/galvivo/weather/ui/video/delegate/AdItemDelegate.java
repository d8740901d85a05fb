/*
 * Delegate for video list rows. It claims a row whose viewType equals "VIEW_TYPE_ADS" and builds
 * it with VideoAdsViewHolder.
 */
package com.galvivo.weather.ui.video.delegate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.video.viewholder.VideoAdsViewHolder;

import java.util.List;

/**
 * Claims the ad rows ("VIEW_TYPE_ADS") of the video list.
 */
public class AdItemDelegate extends ViewHolderDelegate<BaseVideoModel> {

    public AdItemDelegate(Context context) {
        super(context, VideoAdsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseVideoModel> models, int position) {
        // The constant is the receiver of equals, so a null viewType returns false here, and such
        // a row matches neither this nor VideoItemDelegate.
        return "VIEW_TYPE_ADS".equals(models.get(position).viewType);
    }
}
