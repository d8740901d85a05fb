package com.galvivo.weather.ui.theme.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.theme.viewholder.ThemeHeadViewHolder;

import java.util.List;

/**
 * Claims the head cell of the theme grid (the theme marked isHead), which opens the image picker.
 */
public class ThemeHeaderBinder extends ViewHolderDelegate<ThemesRespModel.Theme> {

    public ThemeHeaderBinder(Context context) {
        super(context, ThemeHeadViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ThemesRespModel.Theme> items, int position) {
        return items.get(position).isHead;
    }
}
