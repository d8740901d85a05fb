/*
 * Attaches a NowWeatherViewHolder to its item view. Three TextViews and the rlParent
 * RelativeLayout are looked up by id and stored in the holder, and rlParent's listener routes taps
 * to click(). unbind() nulls all four fields and drops the listener, and it may run only once.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowWeatherViewHolder_ViewBinding implements Unbinder {
  private NowWeatherViewHolder viewHolder;

  private View clickTarget;

  @UiThread
  public NowWeatherViewHolder_ViewBinding(final NowWeatherViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.tvText = Utils.findRequiredViewAsType(view, R.id.tvText, "field 'tvText'", TextView.class);
    viewHolder.tvValue = Utils.findRequiredViewAsType(view, R.id.tvValue, "field 'tvValue'", TextView.class);
    viewHolder.tvResult = Utils.findRequiredViewAsType(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    // One lookup feeds both the rlParent field and the click listener, so the error message names
    // both uses.
    view = Utils.findRequiredView(view, R.id.rlParent, "field 'rlParent' and method 'click'");
    // Throws if the view with this id is not a RelativeLayout.
    viewHolder.rlParent = Utils.castView(view, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        viewHolder.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NowWeatherViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvText = null;
    viewHolder.tvValue = null;
    viewHolder.tvResult = null;
    viewHolder.rlParent = null;

    // Removing the listener stops the view from keeping the holder reachable through it.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
