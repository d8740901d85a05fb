/*
 * Looks up tvTitle and recyclerView in the inflated item view and stores them in a
 * BriefTipListViewHolder. unbind() nulls them again and nulls target first, so a second unbind()
 * throws IllegalStateException instead of clearing twice.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class BriefTipListViewHolder_ViewBinding implements Unbinder {
    private BriefTipListViewHolder target;

    @UiThread
    public BriefTipListViewHolder_ViewBinding(BriefTipListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field from the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BriefTipListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
    }
}
