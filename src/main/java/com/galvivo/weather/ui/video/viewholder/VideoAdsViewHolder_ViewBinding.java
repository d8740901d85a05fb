/*
 * Binds the ad row's banner view onto the holder in the constructor and clears it in unbind, which
 * can run only once per binding.
 */
package com.galvivo.weather.ui.video.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;

public class VideoAdsViewHolder_ViewBinding implements Unbinder {
  private VideoAdsViewHolder target;

  @UiThread
  public VideoAdsViewHolder_ViewBinding(VideoAdsViewHolder target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", BannerAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdsViewHolder target = this.target;
    // Because target is nulled just below, a second unbind finds null here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
