/*
 * Connects SearchCityViewHolder to its layout. The constructor finds four required TextViews by id
 * and assigns them to the holder's fields, then sets a debouncing click listener on llParent that
 * calls goToMain. The binding keeps the holder and the clicked view so that unbind can null the
 * four fields, remove the listener and drop both references. A second unbind throws
 * IllegalStateException.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class SearchCityViewHolder_ViewBinding implements Unbinder {
  private SearchCityViewHolder target;

  private View llParentView;

  @UiThread
  public SearchCityViewHolder_ViewBinding(final SearchCityViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvProvinceName = Utils.findRequiredViewAsType(source, R.id.tvProvinceName, "field 'tvProvinceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llParent, "method 'goToMain'");
    llParentView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // goToMain twice.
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
    SearchCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.tvDistrictName = null;
    target.tvCityName = null;
    target.tvProvinceName = null;

    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
