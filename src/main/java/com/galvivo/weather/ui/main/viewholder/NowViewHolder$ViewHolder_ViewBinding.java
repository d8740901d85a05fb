/*
 * Binds the four text views of one forecast day card onto a NowViewHolder.ViewHolder and later
 * clears them. The constructor searches only under the given source view, so the same ids can be
 * bound once under the today card and once under the tomorrow card. unbind nulls the target before
 * its fields, which makes repeat calls throw.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private NowViewHolder.ViewHolder target;

    @UiThread
    public NowViewHolder$ViewHolder_ViewBinding(NowViewHolder.ViewHolder target, View source) {
        this.target = target;

        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
        target.tvTodayTemp = Utils.findRequiredViewAsType(source, R.id.tvTodayTemp, "field 'tvTodayTemp'", TextView.class);
        target.tvTodayWeather = Utils.findRequiredViewAsType(source, R.id.tvTodayWeather, "field 'tvTodayWeather'", TextView.class);
        // The field name and the id differ: tvTodayQuality is looked up under tvTodayPm2_5.
        target.tvTodayQuality = Utils.findRequiredViewAsType(source, R.id.tvTodayPm2_5, "field 'tvTodayQuality'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NowViewHolder.ViewHolder target = this.target;
        // A binding can be cleared once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToday = null;
        target.tvTodayTemp = null;
        target.tvTodayWeather = null;
        target.tvTodayQuality = null;
    }
}
