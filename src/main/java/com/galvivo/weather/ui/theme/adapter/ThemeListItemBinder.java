package com.galvivo.weather.ui.theme.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ThemesRespModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.theme.viewholder.ThemeViewHolder;

import java.util.List;

/**
 * Claims each theme cell of the theme grid (every theme that is not the head cell).
 */
public class ThemeListItemBinder extends ViewHolderDelegate<ThemesRespModel.Theme> {

    public ThemeListItemBinder(Context context) {
        super(context, ThemeViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ThemesRespModel.Theme> items, int position) {
        return !items.get(position).isHead;
    }
}
