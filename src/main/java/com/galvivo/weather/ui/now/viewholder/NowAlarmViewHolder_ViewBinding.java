/*
 * Looks up tvBrf and tvDetail in the inflated alarm item, stores them in a NowAlarmViewHolder, and
 * nulls them again in unbind(). target is cleared first and acts as the bound flag, so a repeated
 * unbind() throws IllegalStateException.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowAlarmViewHolder_ViewBinding implements Unbinder {
    private NowAlarmViewHolder target;

    @UiThread
    public NowAlarmViewHolder_ViewBinding(NowAlarmViewHolder target, View source) {
        this.target = target;

        // A missing view, or a view that is not a TextView under either id, throws at bind time.
        target.tvBrf = Utils.findRequiredViewAsType(source, R.id.tvBrf, "field 'tvBrf'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NowAlarmViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBrf = null;
        target.tvDetail = null;
    }
}
