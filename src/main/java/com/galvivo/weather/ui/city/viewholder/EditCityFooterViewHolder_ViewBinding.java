/*
 * Connects EditCityFooterViewHolder to its inflated layout. The constructor finds the required
 * llParent view and sets a debouncing click listener on it that calls addCity. unbind removes that
 * listener and drops both references. The expected order is construct, then unbind once, because a
 * second unbind throws IllegalStateException.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class EditCityFooterViewHolder_ViewBinding implements Unbinder {
  private EditCityFooterViewHolder target;

  private View llParentView;

  @UiThread
  public EditCityFooterViewHolder_ViewBinding(final EditCityFooterViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.llParent, "method 'addCity'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
