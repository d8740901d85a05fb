/*
 * Wires MainFragment's layout views into its fields and routes two of them to its click methods.
 * The constructor looks up each view by id in source, casts it to the field's type and assigns it.
 * ivAddCity and tvNoAd also get debounced click listeners that call addCity and noAdd. unbind can
 * run once: it nulls those fields, detaches both listeners and then lets the base binding clear
 * its own state.
 */
package com.galvivo.weather.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainFragment target;

  /**
   * Holds the same view as target.ivAddCity, so unbind can still remove the addCity listener after
   * the target fields are nulled.
   */
  private View viewAddCity;

  private View viewNoAd;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here at bind time rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivAddCity, "field 'ivAddCity' and method 'addCity'");
    target.ivAddCity = Utils.castView(view, R.id.ivAddCity, "field 'ivAddCity'", ImageView.class);
    viewAddCity = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not run addCity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCity();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlurred = Utils.findRequiredViewAsType(source, R.id.ivBackgroundBlurred, "field 'ivBackgroundBlurred'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNoAd, "field 'tvNoAd' and method 'noAdd'");
    target.tvNoAd = Utils.castView(view, R.id.tvNoAd, "field 'tvNoAd'", TextView.class);
    viewNoAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noAdd();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivAddCity = null;
    target.tvCityName = null;
    target.pageIndicatorView = null;
    target.rlTitle = null;
    target.ivBackground = null;
    target.ivBackgroundBlurred = null;
    target.tvNoAd = null;

    viewAddCity.setOnClickListener(null);
    viewAddCity = null;
    viewNoAd.setOnClickListener(null);
    viewNoAd = null;

    super.unbind();
  }
}
