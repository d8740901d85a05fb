/*
 * Abstract adapter delegate that creates its view holder by reflection and pushes item data and a
 * click listener into it on bind. Subclasses decide which positions they own through
 * isForViewType. The shared click listener is applied per bind, so changes to it reach holders
 * only as they are rebound.
 */
package com.galvivo.weather.recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.galvivo.weather.recyclerview.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class ViewHolderDelegate<T> extends AdapterDelegate<List<T>> {

    private Context context;
    private Class<? extends BaseViewHolder> holderClass; //ViewHolder 类，通过反射创建
    private BaseViewHolder.OnItemClickListener<T> onItemClickListener;
    private BaseViewHolder currentHolder;

    public ViewHolderDelegate(Context context, Class<? extends BaseViewHolder> holderClass) {
        this(context, holderClass, null);
    }

    public ViewHolderDelegate(Context context, Class<? extends BaseViewHolder> holderClass, BaseViewHolder.OnItemClickListener itemClickListener) {
        this.context = context;
        this.holderClass = holderClass;
        this.onItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;

        try {
            // getConstructor finds only a public constructor taking exactly (Context, ViewGroup).
            // A holder class without one fails here, and the failure is rethrown as
            // IllegalStateException with the cause kept.
            Constructor<? extends BaseViewHolder> viewHolderConstructor = holderClass.getConstructor(Context.class, ViewGroup.class);
            holder = viewHolderConstructor.newInstance(context, parent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create view holder " + holderClass.getName(), e);
        }
        currentHolder = (BaseViewHolder) holder;
        return holder;

    }


    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Positions at or beyond the list size, such as the footer slot, get no data and no
        // listener.
        if (items.size() > position) {
            T model = items.get(position);
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

            baseViewHolder.setData(model);
            // A listener set before the first bind reaches the holder; with none, nothing is
            // attached. It goes on the holder being bound, not the last one created.
            if (onItemClickListener != null) {
                baseViewHolder.setOnItemClickListener(onItemClickListener);
            }
        }
    }


    /**
     * Takes effect at the next bind of each holder. Passing null stops later binds from attaching
     * a listener but leaves existing ones on holders that were already bound.
     */
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
