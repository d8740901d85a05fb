/*
 * Shows the item_weather_other layout for a BaseWeatherModel row without adding any behaviour of
 * its own; binding only goes through the base class setData.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.weather.BaseWeatherModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class OtherViewHolder extends BaseViewHolder<BaseWeatherModel> {

    public OtherViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_weather_other);
    }

    /**
     * The override adds nothing, so any per-row drawing for this layout must come from the base
     * class.
     */
    @Override
    public void setData(BaseWeatherModel baseWeatherModel) {
        super.setData(baseWeatherModel);
    }

}
