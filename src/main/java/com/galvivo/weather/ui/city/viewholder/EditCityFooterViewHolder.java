/*
 * Builds the footer row of the edit-city list from item_edit_city_footer. Tapping its llParent
 * view records the City_AddCity analytics event and then opens AddCityActivity, passing
 * EditCityActivity's simple class name as a plain string argument.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.city.AddCityActivity;
import com.galvivo.weather.ui.city.EditCityActivity;
import com.galvivo.weather.utils.AnalyticsUtils;

public class EditCityFooterViewHolder extends BaseViewHolder {

    public EditCityFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_edit_city_footer);
    }

    @OnClick(R.id.llParent)
    public void addCity() {
        AnalyticsUtils.trackEvent("City_AddCity");
        AddCityActivity.start(mContext, EditCityActivity.class.getSimpleName());
    }
}
