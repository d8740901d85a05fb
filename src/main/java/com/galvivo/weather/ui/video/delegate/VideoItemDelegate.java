/*
 * Delegate for video list rows. It claims a row whose viewType equals "VIEW_TYPE_VIDEO" and builds
 * it with VideoItemViewHolder.
 */
package com.galvivo.weather.ui.video.delegate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.video.BaseVideoModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.video.viewholder.VideoItemViewHolder;

import java.util.List;

/**
 * Claims the video rows ("VIEW_TYPE_VIDEO") of the video list.
 */
public class VideoItemDelegate extends ViewHolderDelegate<BaseVideoModel> {

    public VideoItemDelegate(Context context) {
        super(context, VideoItemViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseVideoModel> models, int position) {
        // The constant is the receiver, so a null viewType gives false. Any value other than the
        // two strings matches neither delegate.
        return "VIEW_TYPE_VIDEO".equals(models.get(position).viewType);
    }
}
