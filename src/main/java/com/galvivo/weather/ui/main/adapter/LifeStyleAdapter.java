/*
 * Selects rows whose moduleType equals "VIEW_TYPE_LIFESTYLE" and renders them with
 * LifeStyleViewHolder, the class the base delegate is given.
 */
package com.galvivo.weather.ui.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.main.viewholder.LifeStyleViewHolder;

import java.util.List;

public class LifeStyleAdapter extends ViewHolderDelegate<BaseWeatherModel> {
    public LifeStyleAdapter(Context context) {
        super(context, LifeStyleViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseWeatherModel> models, int position) {
        // The match is case-sensitive and exact, and a null moduleType simply does not match.
        return "VIEW_TYPE_LIFESTYLE".equals(models.get(position).moduleType);
    }

}
