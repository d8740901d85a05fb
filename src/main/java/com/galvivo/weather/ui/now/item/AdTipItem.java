/*
 * Delegate for brief tip rows: it claims an item whose isAd is set and builds it with
 * NowBriefAdViewHolder, while ForecastTipItem claims the rest.
 */
package com.galvivo.weather.ui.now.item;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.now.viewholder.NowBriefAdViewHolder;

import java.util.List;

/**
 * Claims the brief's ad row (the item marked isAd).
 */
public class AdTipItem extends ViewHolderDelegate<BriefRespModel.ForecastTipsBean> {

    public AdTipItem(Context context) {
        super(context, NowBriefAdViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BriefRespModel.ForecastTipsBean> items, int position) {
        // Each position matches exactly one of the two delegates.
        return items.get(position).isAd;
    }
}
