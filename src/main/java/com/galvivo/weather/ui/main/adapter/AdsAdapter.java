/*
 * Claims the list rows whose model moduleType is exactly "VIEW_TYPE_ADS" and hands them to
 * AdsViewHolder, whose class is passed to the base delegate.
 */
package com.galvivo.weather.ui.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.main.viewholder.AdsViewHolder;

import java.util.List;

public class AdsAdapter extends ViewHolderDelegate<BaseWeatherModel> {

    public AdsAdapter(Context context) {
        super(context, AdsViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseWeatherModel> models, int position) {
        // Calling equals on the literal means a null moduleType just gives false here instead of
        // throwing.
        return "VIEW_TYPE_ADS".equals(models.get(position).moduleType);
    }
}
