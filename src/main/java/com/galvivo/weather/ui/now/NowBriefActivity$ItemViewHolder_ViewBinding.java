/*
 * Looks up the title and detail text views inside one row view and stores them in an
 * ItemViewHolder's fields; unbind later clears them again.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowBriefActivity$ItemViewHolder_ViewBinding implements Unbinder {
  private NowBriefActivity.ItemViewHolder target;

  @UiThread
  public NowBriefActivity$ItemViewHolder_ViewBinding(NowBriefActivity.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row has no view with that id or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowBriefActivity.ItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
  }
}
