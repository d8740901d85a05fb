/*
 * Delegate for brief tip rows that are not ads. It builds them with BriefTipListViewHolder, as the
 * exact complement of AdTipItem's isAd test.
 */
package com.galvivo.weather.ui.now.item;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.BriefRespModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.now.viewholder.BriefTipListViewHolder;

import java.util.List;

/**
 * Claims the brief's tip blocks: every row that is not the ad row.
 */
public class ForecastTipItem extends ViewHolderDelegate<BriefRespModel.ForecastTipsBean> {

    public ForecastTipItem(Context context) {
        super(context, BriefTipListViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BriefRespModel.ForecastTipsBean> items, int position) {
        // Each row without isAd lands here, so a list with no ad item uses only this delegate.
        return !items.get(position).isAd;
    }
}
