/*
 * Binds the share dialog's three TextViews into a WXShareHelper.ViewHolder by id and clears them
 * again on unbind.
 */
package com.galvivo.weather.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.common.R;

public class WXShareHelper$ViewHolder_ViewBinding implements Unbinder {
  private WXShareHelper.ViewHolder target;

  @UiThread
  public WXShareHelper$ViewHolder_ViewBinding(WXShareHelper.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the inflated layout lacks the id or the view found is not a TextView.
    target.tvShareSession = Utils.findRequiredViewAsType(source, R.id.tvShareSession, "field 'tvShareSession'", TextView.class);
    target.tvShareTimeline = Utils.findRequiredViewAsType(source, R.id.tvShareTimeline, "field 'tvShareTimeline'", TextView.class);
    target.tvShareFavorite = Utils.findRequiredViewAsType(source, R.id.tvShareFavorite, "field 'tvShareFavorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXShareHelper.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareSession = null;
    target.tvShareTimeline = null;
    target.tvShareFavorite = null;
  }
}
