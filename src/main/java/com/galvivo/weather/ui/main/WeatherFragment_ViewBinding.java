/*
 * Binds WeatherFragment's recycler view and content layout by id in the ButterKnife pattern,
 * failing if either view is missing, and clears both on unbind. The base BaseFragment_ViewBinding
 * is bound first and unbound last.
 */
package com.galvivo.weather.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class WeatherFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WeatherFragment target;

  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContentParent = Utils.findRequiredViewAsType(source, R.id.llContentParent, "field 'llContentParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeatherFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llContentParent = null;

    super.unbind();
  }
}
