package com.galvivo.weather.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.common.R;

public class YZDialogUtil$ViewHolder_ViewBinding implements Unbinder {
  private YZDialogUtil.ViewHolder target;

  // The holder has no fields, so the found view cannot be stored and binding always fails.
  @UiThread
  public YZDialogUtil$ViewHolder_ViewBinding(YZDialogUtil.ViewHolder target, View source) {
    // Looks up tvTitle only for the required-view check; the result is not kept.
    Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    throw null;
  }

  /**
   * Both paths throw, so unbind never returns normally.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
