/*
 * Binds tvTip of a BriefTipViewHolder to the inflated row view and releases it through unbind().
 * target doubles as the bound flag, so unbind() works once and throws IllegalStateException after
 * that.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class BriefTipViewHolder_ViewBinding implements Unbinder {
    private BriefTipViewHolder target;

    @UiThread
    public BriefTipViewHolder_ViewBinding(BriefTipViewHolder target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BriefTipViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view reference stops the holder from pointing at its old layout after
        // unbinding.
        target.tvTip = null;
    }
}
