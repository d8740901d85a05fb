/*
 * Connects the tab layout and pager fields of `ConstellationDetailFragment` to views in its layout
 * with ButterKnife, and clears them again on `unbind`.
 */
package com.galvivo.weather.ui.constellation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class ConstellationDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConstellationDetailFragment target;

  @UiThread
  public ConstellationDetailFragment_ViewBinding(ConstellationDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConstellationDetailFragment target = this.target;
    // `unbind` works only once; a second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
