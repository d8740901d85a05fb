package com.galvivo.weather.recyclerview.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder that inflates its layout into the list and binds its views; setData keeps the row's
 * item. Subclasses need a public (Context, ViewGroup) constructor, which ViewHolderDelegate looks
 * up by reflection.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected T item;

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public void setData(T data) {
        item = data;
    }

    /**
     * A tap on the row reports the item bound at that moment and its position.
     */
    public void setOnItemClickListener(final OnItemClickListener<T> listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
