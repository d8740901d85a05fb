/*
 * Binds the four views of the feedback countdown dialog onto a NowViewHolder.FeedbackViewHolder
 * and clears them again. The constructor looks up each view by id in the given source view and
 * casts it to its declared type. unbind drops the target reference first and then nulls each
 * field, so a second unbind fails instead of running twice.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowViewHolder$FeedbackViewHolder_ViewBinding implements Unbinder {
    private NowViewHolder.FeedbackViewHolder target;

    @UiThread
    public NowViewHolder$FeedbackViewHolder_ViewBinding(NowViewHolder.FeedbackViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so an exception is thrown when the layout lacks the id or the
        // view has another type; the dialog layout must contain all four ids.
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
        target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btnKnow, "field 'btnKnow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NowViewHolder.FeedbackViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared once
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMinute = null;
        target.ivWeather = null;
        target.tvWeather = null;
        target.btnKnow = null;
    }
}
