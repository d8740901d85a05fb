/*
 * Connects an AlarmTipViewHolder to its inflated layout. The constructor looks up tvTip and
 * imageView in source, stores them in the holder, and installs a click listener on llParent that
 * calls the holder's click(). unbind() reverses this once by clearing the holder fields and the
 * listener. A null target marks the binding as spent.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class AlarmTipViewHolder_ViewBinding implements Unbinder {
    private AlarmTipViewHolder target;

    /**
     * Kept only so unbind() can detach the listener from llParent, which has no field on the
     * holder.
     */
    private View llParentView;

    @UiThread
    public AlarmTipViewHolder_ViewBinding(final AlarmTipViewHolder target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llParent, "method 'click'");
        llParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmTipViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.imageView = null;

        llParentView.setOnClickListener(null);
        llParentView = null;
    }
}
