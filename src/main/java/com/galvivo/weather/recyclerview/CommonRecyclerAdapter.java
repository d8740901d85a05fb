/*
 * Adapter for lists that use one view holder class. It builds a single reflective
 * ViewHolderDelegate for every data position and relies on the parent adapter for the optional
 * footer slot. Item clicks are forwarded to that one delegate.
 */
package com.galvivo.weather.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class CommonRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends MultiRecyclerAdapter<T> {

    private ViewHolderDelegate delegate;

    public CommonRecyclerAdapter(Context context, Class<VH> cls, boolean showFooter) {
        this(context, null, cls, showFooter);
    }

    public CommonRecyclerAdapter(Context context, List<T> items, Class<VH> clazz, boolean showFooter) {
        super(context, items, showFooter);
        delegate = new ViewHolderDelegate<VH>(context, clazz) {
            @Override
            protected boolean isForViewType(@NonNull List<VH> items, int position) {
                // Claims every real data position. The position equal to the list size is left for
                // the load-more delegate that the parent adds first when showFooter is true.
                return position < items.size();
            }
        };
        addDelegate(delegate);
    }


    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> itemClickListener) {
        delegate.setOnItemClickListener(itemClickListener);
    }
}
