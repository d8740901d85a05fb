/*
 * ButterKnife binding for DefaultFooterViewHolder: the constructor finds the tv_no_data TextView
 * and stores it in tvNoData, and unbind clears that field again.
 */
package com.galvivo.weather.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class DefaultFooterViewHolder_ViewBinding implements Unbinder {
  private DefaultFooterViewHolder target;

  @UiThread
  public DefaultFooterViewHolder_ViewBinding(DefaultFooterViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_no_data or that view is not a TextView.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFooterViewHolder target = this.target;
    // The first unbind nulled target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
