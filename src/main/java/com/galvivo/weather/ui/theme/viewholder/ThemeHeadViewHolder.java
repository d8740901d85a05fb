/*
 * Header cell for the theme list. Its only job is to open an image picker when its parent layout
 * is tapped, and setData adds nothing beyond the base binding.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.utils.ThemeUploader;

public class ThemeHeadViewHolder extends BaseViewHolder<ThemesRespModel.Theme> {

    public ThemeHeadViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_theme_head);
    }

    @OnClick(R.id.rlParent)
    public void custom(){
        // The context is cast to Activity, so the holder must be created with an Activity context
        // or the tap throws ClassCastException.
        ThemeUploader.openImagePicker((Activity) mContext);
    }

    @Override
    public void setData(ThemesRespModel.Theme theme) {
        super.setData(theme);
    }
}
