/*
 * Connects LifeStyleDetailActivity's fields to the views of its layout, sends back-arrow clicks to
 * back(), and releases all of it in unbind. The constructor runs after the base binding and needs
 * every id to be present, because each lookup is required. unbind undoes the work field by field
 * and then passes control to the base class.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;
import com.galvivo.weather.widget.BaikeItemView;

public class LifeStyleDetailActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private LifeStyleDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back arrow.
   */
  private View backView;

  @UiThread
  public LifeStyleDetailActivity_ViewBinding(final LifeStyleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException naming the field when the id is
    // absent from the source view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // Taps in quick succession are collapsed by the debouncing listener, so back() runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvBrf = Utils.findRequiredViewAsType(source, R.id.tvBrf, "field 'tvBrf'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.ivLifestyle = Utils.findRequiredViewAsType(source, R.id.ivLifestyle, "field 'ivLifestyle'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.baikeItemView = Utils.findRequiredViewAsType(source, R.id.baikeItemView, "field 'baikeItemView'", BaikeItemView.class);
    target.tvBaike = Utils.findRequiredViewAsType(source, R.id.tvBaike, "field 'tvBaike'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.bun.miitmdid.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LifeStyleDetailActivity target = this.target;
    // A second unbind call fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCityName = null;
    target.rlTitle = null;
    target.tvBrf = null;
    target.tvTemp = null;
    target.tvWeather = null;
    target.ivLifestyle = null;
    target.tvDetail = null;
    target.baikeItemView = null;
    target.tvBaike = null;
    target.rlParent = null;
    target.scrollView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the click handler.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
