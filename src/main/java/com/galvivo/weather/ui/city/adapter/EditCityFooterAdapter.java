/*
 * Supplies the add-city footer row to a list by giving LoadMoreDelegate the context and
 * EditCityFooterViewHolder as the class it builds rows from.
 */
package com.galvivo.weather.ui.city.adapter;

import android.content.Context;

import com.galvivo.weather.recyclerview.adapter.LoadMoreDelegate;
import com.galvivo.weather.ui.city.viewholder.EditCityFooterViewHolder;

public class EditCityFooterAdapter extends LoadMoreDelegate {
    public EditCityFooterAdapter(Context context) {
        super(context, EditCityFooterViewHolder.class);
    }
}
