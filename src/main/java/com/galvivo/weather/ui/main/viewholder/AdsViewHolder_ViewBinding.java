/*
 * Attaches the banner view from the inflated layout to the ads holder and clears that reference
 * again when unbound.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;

public class AdsViewHolder_ViewBinding implements Unbinder {
  private AdsViewHolder target;

  @UiThread
  public AdsViewHolder_ViewBinding(AdsViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no adView or if that view is not a BannerAdView, so a
    // layout mismatch fails at bind time.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", BannerAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsViewHolder target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so that even a failing later step leaves the binding counted as
    // cleared.
    this.target = null;

    target.adView = null;
  }
}
