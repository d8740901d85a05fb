/*
 * Attaches and detaches the name text view and star rating bar of a ConstellationStarViewHolder;
 * the constructor fills both fields from source and unbind clears them after dropping its own
 * holder reference.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.StarRatingBar;

public class ConstellationStarViewHolder_ViewBinding implements Unbinder {

  private ConstellationStarViewHolder target;

  @UiThread
  public ConstellationStarViewHolder_ViewBinding(ConstellationStarViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'starRatingBar'", StarRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationStarViewHolder target = this.target;
    // Clearing target before nulling the fields means a repeated unbind throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.starRatingBar = null;
  }
}
