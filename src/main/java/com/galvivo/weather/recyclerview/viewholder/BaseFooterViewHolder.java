package com.galvivo.weather.recyclerview.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Footer row after the last item: it shows either that more items are loading or that there are
 * no more (DefaultLoadMoreDelegate picks which).
 */
public abstract class BaseFooterViewHolder extends BaseViewHolder<Object> {

    public BaseFooterViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(context, parent, layoutId);
    }

    public abstract void loadMoreData();

    public abstract void noMoreData();
}
