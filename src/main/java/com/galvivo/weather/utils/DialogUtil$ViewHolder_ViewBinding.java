/*
 * Butter Knife binding for DialogUtil.ViewHolder. The constructor finds the title, message and two
 * button TextViews in source by id and stores them in the holder; unbind clears them.
 */
package com.galvivo.weather.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class DialogUtil$ViewHolder_ViewBinding implements Unbinder {
  private DialogUtil.ViewHolder target;

  @UiThread
  public DialogUtil$ViewHolder_ViewBinding(DialogUtil.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not a TextView, naming the field in
    // its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUtil.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
