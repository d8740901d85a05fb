/*
 * Delegate-based RecyclerView adapter over one list owned by this adapter, with an optional footer
 * row counted after the data. The constructor shares the list with the base adapter, and later
 * updates mutate that same list and refresh everything. The footer delegate can be swapped, and it
 * forwards the load-more listener.
 */
package com.galvivo.weather.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.galvivo.weather.recyclerview.adapter.DefaultLoadMoreDelegate;
import com.galvivo.weather.recyclerview.adapter.LoadMoreDelegate;
import com.galvivo.weather.recyclerview.adapter.ViewHolderDelegate;

import java.util.ArrayList;
import java.util.List;

public class MultiRecyclerAdapter<T> extends ListDelegationAdapter<List<T>> {


    private List<T> items; //数据源
    private boolean showFooter = true; //是否显示footer
    private LoadMoreDelegate<T> loadMoreDelegate; //加载更多

    public MultiRecyclerAdapter(Context context, boolean showFooter) {
        this(context, null, showFooter);
    }

    public MultiRecyclerAdapter(Context context, List<T> items, boolean showFooter) {

        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        this.showFooter = showFooter;
        setItems(items);


        // Replaces the base adapter's manager before any addDelegate call, so delegates added here
        // and by subclasses all land in this one manager.
        delegatesManager = new AdapterDelegatesManager<>();

        if (!showFooter) {
            return;
        }
        loadMoreDelegate = new DefaultLoadMoreDelegate<>(context);
        addDelegate(loadMoreDelegate);


    }


    public void addDelegate(@NonNull ViewHolderDelegate<T> adapterDelegate) {
        delegatesManager.addDelegate(adapterDelegate);
    }


    //startPosition 为 0 时先清空原数据
    public void updateItems(List<T> newsItems, int startPosition) {

        // Append mode versus replace mode. With 10 items, updateItems(five items, 10) leaves 15
        // items, and getItemCount is 16 when the footer shows. updateItems(null, 3) changes
        // nothing and posts no refresh, while a null or empty list at start 0 clears the list and
        // refreshes.
        if (startPosition == 0) {
            items.clear();
        }

        if (newsItems == null || newsItems.size() == 0) {
            if (startPosition == 0) {
                notifyDataSetChanged();
            }
        } else {
            items.addAll(newsItems);
            setItems(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Forces the footer on and swaps out any previous footer delegate, so exactly one load-more
     * delegate stays registered.
     */
    public void setLoadMoreDelegate(@NonNull LoadMoreDelegate loadMoreDelegate) {

        setShowFooter(true);

        if (this.loadMoreDelegate != null) {
            delegatesManager.removeDelegate(this.loadMoreDelegate);
        }

        this.loadMoreDelegate = loadMoreDelegate;

        delegatesManager.addDelegate(this.loadMoreDelegate);

    }

    public void replaceItems(List<T> newsItems) {
        updateItems(newsItems, 0);
    }

    public void setShowFooter(boolean showFooter) {
        // Only the flag changes. No delegate is added or removed and no refresh is posted, so the
        // caller must notify the adapter.
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        // The extra slot is position items.size(), the one the load-more delegate matches.
        if (showFooter) {
            return items.size() + 1;
        }
        return items.size();
    }


    public void setOnLoadMoreListener(LoadMoreDelegate.OnLoadMoreListener loadMoreListener) {

        // Does nothing when no footer delegate exists, that is, when the adapter was built without
        // a footer and setLoadMoreDelegate was never called.
        if (loadMoreDelegate != null) {
            loadMoreDelegate.setOnLoadMoreListener(loadMoreListener);
        }
    }

}
