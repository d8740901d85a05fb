package com.galvivo.weather.ui.theme.delegate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.theme.viewholder.ThemeThreeViewHolder;

import java.util.List;

/**
 * Claims the theme square's rows of up to three themes (every row that is not an ad row).
 */
public class ThemeItemClickListener extends ViewHolderDelegate<ThemeThreeModel> {

    public ThemeItemClickListener(Context context) {
        super(context, ThemeThreeViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ThemeThreeModel> items, int position) {
        return !items.get(position).isAd;
    }
}
