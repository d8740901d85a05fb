/*
 * Assigns LifeStyleViewHolder's container and inner RecyclerView from the inflated layout, and
 * nulls them on unbind. The holder's setData needs recyclerView, so this binding must be in place
 * before setData runs.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class LifeStyleViewHolder_ViewBinding implements Unbinder {
  private LifeStyleViewHolder target;

  @UiThread
  public LifeStyleViewHolder_ViewBinding(LifeStyleViewHolder target, View source) {
    // Both lookups throw if the id is missing or has the wrong type, so the grid holder cannot
    // exist half-bound.
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeStyleViewHolder target = this.target;
    // Unbind is single-use; a repeat call throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.recyclerView = null;
  }
}
