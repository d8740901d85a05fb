/*
 * Butter Knife binding for BaseFragment: the constructor fills the fragment's swipe-refresh field
 * from its root view, and unbind clears that field so the view is not held after teardown. The
 * constructor must run first, and unbind works only once.
 */
package com.galvivo.weather.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

/**
 * Binds BaseFragment.mSwipeRefresh, which is optional: layouts without the id leave it null.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call throw at the check above.
    this.target = null;

    target.mSwipeRefresh = null;
  }
}
