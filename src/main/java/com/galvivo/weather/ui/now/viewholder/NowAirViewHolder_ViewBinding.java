/*
 * Wires a NowAirViewHolder to its item layout: tvLabel, tvValue, vLine and tvName are looked up
 * and stored, and rlParent gets a debouncing listener that forwards taps to click(). unbind() may
 * be called once. It clears the four fields, removes the listener and drops rlParentView, and any
 * further call throws IllegalStateException.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowAirViewHolder_ViewBinding implements Unbinder {
    private NowAirViewHolder target;

    /**
     * The row container is held only to remove its listener in unbind(), because the holder has no
     * field for it.
     */
    private View rlParentView;

    @UiThread
    public NowAirViewHolder_ViewBinding(final NowAirViewHolder target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        // vLine stays a plain View because the holder only sets its background colour.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlParent, "method 'click'");
        rlParentView = view;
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
        NowAirViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLabel = null;
        target.tvValue = null;
        target.vLine = null;
        target.tvName = null;

        rlParentView.setOnClickListener(null);
        rlParentView = null;
    }
}
