/*
 * Connects BaiduNewsFragment's tab bar, pager and manage icon to views under the source view, and
 * sends icon clicks to manageChannel. unbind clears these in turn and then calls
 * BaseFragment_ViewBinding.unbind.
 */
package com.galvivo.weather.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class BaiduNewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaiduNewsFragment target;

  private View ivManageChannelView;

  @UiThread
  public BaiduNewsFragment_ViewBinding(final BaiduNewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ivManageChannel, "field 'ivManageChannel' and method 'manageChannel'");
    target.ivManageChannel = Utils.castView(view, R.id.ivManageChannel, "field 'ivManageChannel'", ImageView.class);
    // The view is kept so that unbind can detach its listener.
    ivManageChannelView = view;
    // The debouncing listener drops rapid repeat taps, so EditChannelActivity is not started twice
    // from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageChannel();
      }
    });
  }

  @Override
  public void unbind() {
    BaiduNewsFragment target = this.target;
    // The target is nulled first, so unbinding twice throws instead of clearing fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivManageChannel = null;

    // Removing the listener stops the icon from holding a reference to the fragment after
    // unbinding.
    ivManageChannelView.setOnClickListener(null);
    ivManageChannelView = null;

    super.unbind();
  }
}
