/*
 * Delegate for the theme square's rows. It claims a ThemeThreeModel whose isAd is set and builds
 * it with ThemeAdViewHolder, while ThemeItemClickListener takes the other rows.
 */
package com.galvivo.weather.ui.theme.delegate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.ui.theme.viewholder.ThemeAdViewHolder;

import java.util.List;

/**
 * Claims the theme square's ad rows (the rows marked isAd).
 */
public class ThemeItemActionListener extends ViewHolderDelegate<ThemeThreeModel> {

    public ThemeItemActionListener(Context context) {
        super(context, ThemeAdViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ThemeThreeModel> items, int position) {
        // Every position matches exactly one of the two delegates.
        return items.get(position).isAd;
    }
}
