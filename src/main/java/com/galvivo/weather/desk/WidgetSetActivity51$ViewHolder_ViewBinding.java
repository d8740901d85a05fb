/*
 * Attaches and detaches the fifteen view fields of WidgetSetActivity51's ViewHolder, three per
 * slot across five slots. The constructor looks up each view by id inside the source view, checks
 * its type, and stores it in the holder. unbind sets the same fields back to null. The target
 * reference is the state the two share: the constructor sets it and unbind reads and clears it, so
 * unbind is valid once per binding.
 */
package com.galvivo.weather.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class WidgetSetActivity51$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private WidgetSetActivity51.ViewHolder target;

  @UiThread
  public WidgetSetActivity51$ViewHolder_ViewBinding(WidgetSetActivity51.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: the quoted text names the field in the exception ButterKnife
    // throws when source lacks the id or the view is not of the given class, so the layout must
    // contain all fifteen ids.
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
    target.ivWeather1 = Utils.findRequiredViewAsType(source, R.id.ivWeather1, "field 'ivWeather1'", ImageView.class);
    target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tvTemp1, "field 'tvTemp1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
    target.ivWeather2 = Utils.findRequiredViewAsType(source, R.id.ivWeather2, "field 'ivWeather2'", ImageView.class);
    target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tvTemp2, "field 'tvTemp2'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tvDay3, "field 'tvDay3'", TextView.class);
    target.ivWeather3 = Utils.findRequiredViewAsType(source, R.id.ivWeather3, "field 'ivWeather3'", ImageView.class);
    target.tvTemp3 = Utils.findRequiredViewAsType(source, R.id.tvTemp3, "field 'tvTemp3'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tvDay4, "field 'tvDay4'", TextView.class);
    target.ivWeather4 = Utils.findRequiredViewAsType(source, R.id.ivWeather4, "field 'ivWeather4'", ImageView.class);
    target.tvTemp4 = Utils.findRequiredViewAsType(source, R.id.tvTemp4, "field 'tvTemp4'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tvDay5, "field 'tvDay5'", TextView.class);
    target.ivWeather5 = Utils.findRequiredViewAsType(source, R.id.ivWeather5, "field 'ivWeather5'", ImageView.class);
    target.tvTemp5 = Utils.findRequiredViewAsType(source, R.id.tvTemp5, "field 'tvTemp5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetSetActivity51.ViewHolder target = this.target;
    // A second unbind, or one made after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later unbind call hits the check
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the layout's views.
    target.tvDay1 = null;
    target.ivWeather1 = null;
    target.tvTemp1 = null;
    target.tvDay2 = null;
    target.ivWeather2 = null;
    target.tvTemp2 = null;
    target.tvDay3 = null;
    target.ivWeather3 = null;
    target.tvTemp3 = null;
    target.tvDay4 = null;
    target.ivWeather4 = null;
    target.tvTemp4 = null;
    target.tvDay5 = null;
    target.ivWeather5 = null;
    target.tvTemp5 = null;
  }
}
