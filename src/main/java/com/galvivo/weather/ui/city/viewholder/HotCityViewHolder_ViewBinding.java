/*
 * Connects HotCityViewHolder to its layout. One required view, rbCityName, is both cast into the
 * holder's RadioButton field and given a debouncing click listener that calls goToMain. unbind
 * clears the field and the listener, and calling it a second time throws IllegalStateException.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class HotCityViewHolder_ViewBinding implements Unbinder {
  private HotCityViewHolder target;

  private View rbCityNameView;

  @UiThread
  public HotCityViewHolder_ViewBinding(final HotCityViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rbCityName, "field 'rbCityName' and method 'goToMain'");
    // castView throws if the view with this id is not a RadioButton, so a change of widget type in
    // the layout fails when the row is bound.
    target.rbCityName = Utils.castView(view, R.id.rbCityName, "field 'rbCityName'", RadioButton.class);
    rbCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCityName = null;

    rbCityNameView.setOnClickListener(null);
    rbCityNameView = null;
  }
}
