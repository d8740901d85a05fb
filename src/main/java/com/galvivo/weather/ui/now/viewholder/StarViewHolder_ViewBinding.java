/*
 * Attaches a StarViewHolder to its item view. The icon, three TextViews and the StarRatingBar are
 * found by id and stored in the holder, and the llParent view gets a listener that forwards taps
 * to click(). unbind() clears the five fields and the listener, and throws if called again.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.StarRatingBar;

public class StarViewHolder_ViewBinding implements Unbinder {
  private StarViewHolder viewHolder;

  /**
   * The tapped llParent view, held only so unbind() can detach its listener.
   */
  private View clickTarget;

  @UiThread
  public StarViewHolder_ViewBinding(final StarViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.ivConstellation = Utils.findRequiredViewAsType(view, R.id.ivConstellation, "field 'ivConstellation'", ImageView.class);
    viewHolder.tvConstellation = Utils.findRequiredViewAsType(view, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
    viewHolder.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewHolder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // Each required lookup throws if the id is absent or the view is of another type, so a layout
    // change shows up at bind time.
    viewHolder.starRatingBar = Utils.findRequiredViewAsType(view, R.id.starRatingBar, "field 'starRatingBar'", StarRatingBar.class);
    // llParent has no holder field. It is fetched only to receive the click listener.
    view = Utils.findRequiredView(view, R.id.llParent, "method 'click'");
    clickTarget = view;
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
    StarViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.ivConstellation = null;
    viewHolder.tvConstellation = null;
    viewHolder.tvDate = null;
    viewHolder.tvDesc = null;
    viewHolder.starRatingBar = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
