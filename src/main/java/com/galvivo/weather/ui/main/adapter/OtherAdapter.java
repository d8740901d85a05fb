/*
 * Accepts rows that BaseWeatherModel.isOtherType reports as "other" and shows them with
 * OtherViewHolder, the class given to the base delegate.
 */
package com.galvivo.weather.ui.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.main.viewholder.OtherViewHolder;

import java.util.List;

public class OtherAdapter extends ViewHolderDelegate<BaseWeatherModel> {

    public OtherAdapter(Context context) {
        super(context, OtherViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BaseWeatherModel> models, int position) {
        // Unlike the sibling delegates, this test is a static check on moduleType rather than a
        // comparison with one literal.
        return BaseWeatherModel.isOtherType(models.get(position).moduleType);
    }

}
