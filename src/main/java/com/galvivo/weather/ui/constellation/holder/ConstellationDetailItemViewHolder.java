package com.galvivo.weather.ui.constellation.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ConstellationDetailModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.constellation.viewholder.ConstellationDetailViewHolder;

import java.util.List;

/**
 * Claims the text sections of a period (every entry but the ad) and builds their rows.
 */
public class ConstellationDetailItemViewHolder extends ViewHolderDelegate<ConstellationDetailModel> {

    public ConstellationDetailItemViewHolder(Context context) {
        super(context, ConstellationDetailViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ConstellationDetailModel> models, int position) {
        return !models.get(position).isAd;
    }
}
