/*
 * Wires the hourly forecast card's views into a HourlyViewHolder by looking up each layout id in
 * the inflated row and storing it in the holder's package-visible fields, then clears those fields
 * again on unbind. The constructor must run on the UI thread before the holder reads any of the
 * fields. Unbind may run only once per binding, because it forgets the target and refuses a second
 * call. No click listeners are attached here, so unbinding only drops view references.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.MyHorizontalScrollView;
import com.galvivo.weather.widget.Today24HourView;

public class HourlyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind and serves as the
   * "already unbound" flag.
   */
  private HourlyViewHolder target;

  @UiThread
  public HourlyViewHolder_ViewBinding(HourlyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // the layout or the view is not of the requested class, so a layout edit that drops or retypes
    // a view fails at bind time rather than later in setData.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.ivSunrise = Utils.findRequiredViewAsType(source, R.id.ivSunrise, "field 'ivSunrise'", ImageView.class);
    target.tvSunriseTime = Utils.findRequiredViewAsType(source, R.id.tvSunriseTime, "field 'tvSunriseTime'", TextView.class);
    target.ivSunset = Utils.findRequiredViewAsType(source, R.id.ivSunset, "field 'ivSunset'", ImageView.class);
    target.tvSunsetTime = Utils.findRequiredViewAsType(source, R.id.tvSunsetTime, "field 'tvSunsetTime'", TextView.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvMaxTemp, "field 'tvMaxTemp'", TextView.class);
    target.tvMidTemp = Utils.findRequiredViewAsType(source, R.id.tvMidTemp, "field 'tvMidTemp'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvMinTemp, "field 'tvMinTemp'", TextView.class);
    target.today24HourView = Utils.findRequiredViewAsType(source, R.id.today24HourView, "field 'today24HourView'", Today24HourView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", MyHorizontalScrollView.class);
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tvAqi, "field 'tvAqi'", TextView.class);
    target.rlHourlyParent = Utils.findRequiredViewAsType(source, R.id.rlHourlyParent, "field 'rlHourlyParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourlyViewHolder target = this.target;
    // A second unbind throws here instead of silently succeeding, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    target.llParent = null;
    target.ivSunrise = null;
    target.tvSunriseTime = null;
    target.ivSunset = null;
    target.tvSunsetTime = null;
    target.tvMaxTemp = null;
    target.tvMidTemp = null;
    target.tvMinTemp = null;
    target.today24HourView = null;
    target.rlLeft = null;
    target.horizontalScrollView = null;
    target.tvAqi = null;
    target.rlHourlyParent = null;
  }
}
