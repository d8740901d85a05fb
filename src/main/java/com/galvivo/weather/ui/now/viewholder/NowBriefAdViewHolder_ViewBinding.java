/*
 * Stores the bannerView found in the inflated ad item into a NowBriefAdViewHolder. unbind() clears
 * it and the target, and throws IllegalStateException on a second call.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;

public class NowBriefAdViewHolder_ViewBinding implements Unbinder {
  private NowBriefAdViewHolder target;

  @UiThread
  public NowBriefAdViewHolder_ViewBinding(NowBriefAdViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks bannerView or that view is not a BannerAdView.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowBriefAdViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bannerView = null;
  }
}
