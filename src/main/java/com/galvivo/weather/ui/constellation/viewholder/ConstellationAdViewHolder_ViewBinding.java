/*
 * Binds and clears the banner view field of a ConstellationAdViewHolder: the constructor looks the
 * view up inside source and stores it on the holder, and unbind releases it.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;

public class ConstellationAdViewHolder_ViewBinding implements Unbinder {
  private ConstellationAdViewHolder target;

  @UiThread
  public ConstellationAdViewHolder_ViewBinding(ConstellationAdViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationAdViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
