/*
 * Inflates footer_weather as a static footer row with no data binding or click handling.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

public class WeatherFooterViewHolder extends BaseViewHolder{

    public WeatherFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.footer_weather);
    }

}
