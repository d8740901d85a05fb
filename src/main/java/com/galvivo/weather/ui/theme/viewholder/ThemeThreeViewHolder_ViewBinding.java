/*
 * Binds ThemeThreeViewHolder's recyclerView field to the recyclerView id and nulls it on unbind. A
 * second unbind throws.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class ThemeThreeViewHolder_ViewBinding implements Unbinder {
  private ThemeThreeViewHolder target;

  @UiThread
  public ThemeThreeViewHolder_ViewBinding(ThemeThreeViewHolder target, View source) {
    this.target = target;

    // A missing view at this id, or one that is not a RecyclerView, throws at construction, before
    // setData can use the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeThreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
