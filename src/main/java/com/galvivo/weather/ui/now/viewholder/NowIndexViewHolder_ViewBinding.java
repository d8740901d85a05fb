/*
 * Connects a NowIndexViewHolder to its inflated item view. The constructor copies two TextViews
 * found by id into the holder's fields, and unbind() sets them back to null, after which this
 * binding is spent.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowIndexViewHolder_ViewBinding implements Unbinder {
  private NowIndexViewHolder viewHolder;

  @UiThread
  public NowIndexViewHolder_ViewBinding(NowIndexViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // Throws if the id is missing or the view is not a TextView. The quoted text names the field
    // in that error.
    viewHolder.tvTxt = Utils.findRequiredViewAsType(view, R.id.tvTxt, "field 'tvTxt'", TextView.class);
    viewHolder.tvBrf = Utils.findRequiredViewAsType(view, R.id.tvBrf, "field 'tvBrf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowIndexViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvTxt = null;
    viewHolder.tvBrf = null;
  }
}
