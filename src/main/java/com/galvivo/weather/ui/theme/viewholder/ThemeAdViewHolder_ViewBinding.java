/*
 * Connects ThemeAdViewHolder's bannerView field to the view with the bannerView id, and clears it
 * on unbind. The constructor must run first, and unbind may run only once.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;

public class ThemeAdViewHolder_ViewBinding implements Unbinder {
  private ThemeAdViewHolder target;

  @UiThread
  public ThemeAdViewHolder_ViewBinding(ThemeAdViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
