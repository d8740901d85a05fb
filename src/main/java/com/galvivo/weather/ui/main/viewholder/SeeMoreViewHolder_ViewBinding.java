/*
 * Hooks the see-more row's tvSeeMore view to SeeMoreViewHolder.seeMore through a debouncing
 * listener, and detaches it on unbind.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class SeeMoreViewHolder_ViewBinding implements Unbinder {
  private SeeMoreViewHolder target;

  private View tvSeeMoreView;

  @UiThread
  public SeeMoreViewHolder_ViewBinding(final SeeMoreViewHolder target, View source) {
    this.target = target;

    View view;
    // Only the method is bound, so the holder gets no field for this view and the binding keeps
    // the sole reference.
    view = Utils.findRequiredView(source, R.id.tvSeeMore, "method 'seeMore'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is checked and cleared directly, which still makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
  }
}
