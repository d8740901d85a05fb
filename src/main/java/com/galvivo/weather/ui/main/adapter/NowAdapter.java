/*
 * Takes the rows whose moduleType is exactly "VIEW_TYPE_NOW" and shows them through NowViewHolder,
 * which is passed to the base delegate as a class.
 */
package com.galvivo.weather.ui.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.main.viewholder.NowViewHolder;

import java.util.List;

public class NowAdapter extends ViewHolderDelegate<BaseWeatherModel> {

    public NowAdapter(Context context) {
        super(context, NowViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseWeatherModel> models, int position) {
        // With the literal as the receiver, a null moduleType returns false here.
        return "VIEW_TYPE_NOW".equals(models.get(position).moduleType);
    }
}
