/*
 * Attaches a NowTempViewHolder to its item view. Three TextViews are found by id and stored in the
 * holder, and the rlParent view gets a listener that forwards taps to click(). unbind() reverses
 * both steps once and throws on a second call.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class NowTempViewHolder_ViewBinding implements Unbinder {
  private NowTempViewHolder viewHolder;

  /**
   * Kept so unbind() can remove the listener set below.
   */
  private View clickTarget;

  @UiThread
  public NowTempViewHolder_ViewBinding(final NowTempViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.tvLabel = Utils.findRequiredViewAsType(view, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    viewHolder.tvValue = Utils.findRequiredViewAsType(view, R.id.tvValue, "field 'tvValue'", TextView.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(view, R.id.rlParent, "method 'click'");
    clickTarget = view;
    // The debouncing listener ignores a tap that follows another too quickly, so rapid double taps
    // do not run click() twice in a row.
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
    NowTempViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvLabel = null;
    viewHolder.tvValue = null;
    viewHolder.tvName = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
