/*
 * Attaches the holder's horizontal scroll view and DailyView from the inflated layout, and nulls
 * both fields when unbound. The scrollView id is read from com.bun.miitmdid.R, which this file
 * imports, while dailyView uses the app's fully qualified R class.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bun.miitmdid.R;
import com.galvivo.weather.widget.DailyView;

public class DailyViewHolder_ViewBinding implements Unbinder {
  private DailyViewHolder target;

  @UiThread
  public DailyViewHolder_ViewBinding(DailyViewHolder target, View source) {
    this.target = target;

    // Binding fails with an exception if either view is missing or has the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.dailyView = Utils.findRequiredViewAsType(source, com.galvivo.weather.meng.R.id.dailyView, "field 'dailyView'", DailyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even if nulling
    // the fields fails.
    this.target = null;

    target.scrollView = null;
    target.dailyView = null;
  }
}
