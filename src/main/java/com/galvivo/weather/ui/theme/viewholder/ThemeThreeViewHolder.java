/*
 * Shows a theme group as a nested grid. Each bind builds a new multi-type adapter with a header
 * binder and a list-item binder, attaches it with a new StopScrollGridManager, and fills it from
 * the model's themes list.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeThreeModel;
import com.galvivo.weather.recyclerview.MultiRecyclerAdapter;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;
import com.galvivo.weather.ui.theme.adapter.ThemeHeaderBinder;
import com.galvivo.weather.ui.theme.adapter.ThemeListItemBinder;
import com.galvivo.weather.widget.StopScrollGridManager;

public class ThemeThreeViewHolder extends BaseViewHolder<ThemeThreeModel> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public ThemeThreeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_theme_three);
    }

    @Override
    public void setData(ThemeThreeModel theme) {
        super.setData(theme);
        // A new adapter and layout manager are created on every setData. The nested list therefore
        // never keeps items from a group bound earlier.
        MultiRecyclerAdapter recyclerAdapter = new MultiRecyclerAdapter<>(mContext, false);
        recyclerAdapter.addDelegate(new ThemeHeaderBinder(mContext));
        recyclerAdapter.addDelegate(new ThemeListItemBinder(mContext));
        // The grid manager is built with 3, which sets how the nested items are laid out.
        StopScrollGridManager linearLayoutManager = new StopScrollGridManager(mContext, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // Items are pushed only after both the layout manager and the adapter are attached to
        // recyclerView.
        recyclerAdapter.updateItems(theme.themes, 0);
    }
}
