/*
 * Binds BaiduVideoFragment's tab bar and pager from the source view and clears both on unbind,
 * then calls BaseFragment_ViewBinding for the base class bindings.
 */
package com.galvivo.weather.ui.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class BaiduVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaiduVideoFragment target;

  @UiThread
  public BaiduVideoFragment_ViewBinding(BaiduVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaiduVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
