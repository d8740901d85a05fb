/*
 * Wires the two preview containers of BaseWidgetSetActivity to its fields, on top of the title-bar
 * bindings of the parent class. The one-argument constructor binds against the window's decor
 * view. unbind clears both fields and works only once: a second call throws IllegalStateException.
 */
package com.galvivo.weather.desk;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class BaseWidgetSetActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseWidgetSetActivity target;

  @UiThread
  public BaseWidgetSetActivity_ViewBinding(BaseWidgetSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWidgetSetActivity_ViewBinding(BaseWidgetSetActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks the id, naming the field in the message.
    target.include51 = Utils.findRequiredView(source, R.id.include51, "field 'include51'");
    target.include52 = Utils.findRequiredView(source, R.id.include52, "field 'include52'");
  }

  @Override
  public void unbind() {
    BaseWidgetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include51 = null;
    target.include52 = null;

    super.unbind();
  }
}
