/*
 * Footer delegate that owns the slot just past the last data item. Each time that slot is bound it
 * may ask its listener for more data, gated by a size threshold.
 */
package com.galvivo.weather.recyclerview.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class LoadMoreDelegate<T> extends ViewHolderDelegate<T> {


    // No cap by default, so the listener fires whenever the footer is bound.
    int threshold = Integer.MAX_VALUE; //临界值
    OnLoadMoreListener loadMoreListener;

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        // Matches only the extra footer position, one past the last item.
        return position == items.size();
    }


    public LoadMoreDelegate(Context context, Class<? extends BaseViewHolder> holderCls) {
        super(context, holderCls);


    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base bind skips setData here because the position equals items.size().
        super.onBindViewHolder(items, position, holder, payloads);
        //这里判断数据项大小，然后加载更多数据

        if (loadMoreListener != null && threshold > 0 && items.size() < threshold) {
            // Fires only while the item count is below threshold and threshold is positive. For
            // example, with threshold 20, binding the footer after 19 items triggers a load, but
            // after 20 items it does not.
            loadMoreListener.onLoadMore();
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }

}
