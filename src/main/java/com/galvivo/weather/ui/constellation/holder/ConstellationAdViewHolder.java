package com.galvivo.weather.ui.constellation.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ConstellationDetailModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;

import java.util.List;

/**
 * Claims the ad entry of a period's text sections (isAd) and builds its banner row.
 */
public class ConstellationAdViewHolder extends ViewHolderDelegate<ConstellationDetailModel> {

    public ConstellationAdViewHolder(Context context) {
        super(context, com.galvivo.weather.ui.constellation.viewholder.ConstellationAdViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ConstellationDetailModel> models, int position) {
        return models.get(position).isAd;
    }
}
