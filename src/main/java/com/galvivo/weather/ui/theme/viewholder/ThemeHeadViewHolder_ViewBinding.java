/*
 * Attaches a debounced click listener on the rlParent view that calls ThemeHeadViewHolder.custom,
 * and removes it on unbind. No holder fields are assigned, so only the clicked view is tracked.
 */
package com.galvivo.weather.ui.theme.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class ThemeHeadViewHolder_ViewBinding implements Unbinder {
  private ThemeHeadViewHolder target;

  private View rlParentView;

  @UiThread
  public ThemeHeadViewHolder_ViewBinding(final ThemeHeadViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no rlParent, so a missing id fails while binding
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.rlParent, "method 'custom'");
    rlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.custom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous object, which holds a reference to target.
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
