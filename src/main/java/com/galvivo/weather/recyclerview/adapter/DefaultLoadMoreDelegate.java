/*
 * Binds the default footer row. Each bind picks the loading or no-more state from whether a
 * load-more listener is set, then hands over to LoadMoreDelegate's own binding.
 */
package com.galvivo.weather.recyclerview.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.recyclerview.viewholder.BaseFooterViewHolder;
import com.galvivo.weather.recyclerview.viewholder.DefaultFooterViewHolder;

import java.util.List;

/**
 * The footer MultiRecyclerAdapter adds by default: "load more" while a load-more listener is set,
 * else "no more".
 */
public class DefaultLoadMoreDelegate<T> extends LoadMoreDelegate<T> {

    public DefaultLoadMoreDelegate(Context context) {
        // The footer holder class passed here is what makes the cast in onBindViewHolder hold.
        super(context, DefaultFooterViewHolder.class);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        BaseFooterViewHolder footer = (BaseFooterViewHolder) holder;
        // Checked on every bind, so setting or clearing the listener shows only once the footer is
        // bound again.
        if (loadMoreListener != null) {
            footer.loadMoreData();
        } else {
            footer.noMoreData();
        }
        super.onBindViewHolder(items, position, holder, payloads);
    }
}
