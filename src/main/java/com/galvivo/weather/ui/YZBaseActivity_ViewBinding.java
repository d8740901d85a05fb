package com.galvivo.weather.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Root of the activities' bindings: YZBaseActivity binds no views of its own, so this only keeps
 * the target for the subclasses' bindings, which bind their views after calling this constructor.
 */
public class YZBaseActivity_ViewBinding implements Unbinder {
  private YZBaseActivity target;

  @UiThread
  public YZBaseActivity_ViewBinding(YZBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YZBaseActivity_ViewBinding(YZBaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
