/*
 * Attaches and detaches the seventeen view fields of WidgetSetActivity52's ViewHolder, which cover
 * the current conditions, the date, a suggestion line and two following days. The constructor
 * finds each view by id in the source view, checks its class and writes it into the holder. unbind
 * clears every one of those fields. Both work through the stored target: the constructor sets it
 * and unbind takes and nulls it, so each binding can be undone once.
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

public class WidgetSetActivity52$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; it is null once unbind has run, which is how a repeated call is
   * rejected.
   */
  private WidgetSetActivity52.ViewHolder target;

  @UiThread
  public WidgetSetActivity52$ViewHolder_ViewBinding(WidgetSetActivity52.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted text names the field in ButterKnife's exception when the
    // id is absent from source or the view has another class, so the layout must include all
    // seventeen ids, including the ones populate only hides or shows.
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvChineseDate = Utils.findRequiredViewAsType(source, R.id.tvChineseDate, "field 'tvChineseDate'", TextView.class);
    target.tvNowTemp = Utils.findRequiredViewAsType(source, R.id.tvNowTemp, "field 'tvNowTemp'", TextView.class);
    target.tvNowWeather = Utils.findRequiredViewAsType(source, R.id.tvNowWeather, "field 'tvNowWeather'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tvQuality, "field 'tvQuality'", TextView.class);
    target.tvDayTemp = Utils.findRequiredViewAsType(source, R.id.tvDayTemp, "field 'tvDayTemp'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.ivNextWeather = Utils.findRequiredViewAsType(source, R.id.ivNextWeather, "field 'ivNextWeather'", ImageView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tvNextDay, "field 'tvNextDay'", TextView.class);
    target.tvNextTemp = Utils.findRequiredViewAsType(source, R.id.tvNextTemp, "field 'tvNextTemp'", TextView.class);
    target.ivNextNextWeather = Utils.findRequiredViewAsType(source, R.id.ivNextNextWeather, "field 'ivNextNextWeather'", ImageView.class);
    target.tvNextNextDay = Utils.findRequiredViewAsType(source, R.id.tvNextNextDay, "field 'tvNextNextDay'", TextView.class);
    target.tvNextNextTemp = Utils.findRequiredViewAsType(source, R.id.tvNextNextTemp, "field 'tvNextNextTemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetSetActivity52.ViewHolder target = this.target;
    // Calling unbind twice ends here with an exception, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the guard above catches any later
    // call.
    this.target = null;

    // Resetting each field releases the holder's references to the views in the source layout.
    target.ivWeather = null;
    target.ivVoice = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvChineseDate = null;
    target.tvNowTemp = null;
    target.tvNowWeather = null;
    target.tvCityName = null;
    target.tvQuality = null;
    target.tvDayTemp = null;
    target.tvSuggestion = null;
    target.ivNextWeather = null;
    target.tvNextDay = null;
    target.tvNextTemp = null;
    target.ivNextNextWeather = null;
    target.tvNextNextDay = null;
    target.tvNextNextTemp = null;
  }
}
