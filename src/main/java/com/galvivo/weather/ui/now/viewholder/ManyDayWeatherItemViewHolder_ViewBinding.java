/*
 * Looks up the five views of a ManyDayWeatherItemViewHolder in the inflated item and stores them
 * in its fields. unbind() nulls all five and the target, and throws IllegalStateException if
 * called again.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class ManyDayWeatherItemViewHolder_ViewBinding implements Unbinder {
    private ManyDayWeatherItemViewHolder target;

    @UiThread
    public ManyDayWeatherItemViewHolder_ViewBinding(ManyDayWeatherItemViewHolder target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
        target.ivDiff = Utils.findRequiredViewAsType(source, R.id.ivDiff, "field 'ivDiff'", ImageView.class);
        // vLine is only used for visibility, so it is bound as a plain View with no type cast. A
        // missing id still throws.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ManyDayWeatherItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes it the marker checked above.
        this.target = null;

        target.tvDesc = null;
        target.tvValue = null;
        target.tvValue2 = null;
        target.ivDiff = null;
        target.vLine = null;
    }
}
