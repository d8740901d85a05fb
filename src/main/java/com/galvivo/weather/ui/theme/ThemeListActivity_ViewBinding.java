/*
 * Binds the views of ThemeListActivity. The constructor runs the base title bindings, then looks
 * up each required view by id in the source view and assigns it to the matching activity field.
 * unbind nulls those fields, then calls the base unbind.
 */
package com.galvivo.weather.ui.theme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class ThemeListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ThemeListActivity target;

  @UiThread
  public ThemeListActivity_ViewBinding(ThemeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThemeListActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.recyclerView = null;
    target.tvNoData = null;
    target.progress = null;
    target.llFooter = null;

    super.unbind();
  }
}
