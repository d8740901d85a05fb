/*
 * Connects NowWeatherActivity's view fields to the inflated layout and later undoes that link. The
 * constructor lets the base binding run first, then looks up each view by id in source, casts it
 * to the field's type and assigns it, and attaches a debounced click listener on ivBack that calls
 * back(). unbind clears those fields and the listener, then hands over to the base class. The
 * activity reference doubles as a flag, so a second unbind throws IllegalStateException.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;
import com.galvivo.weather.widget.MyHorizontalScrollView;
import com.galvivo.weather.widget.Now24HourView;

public class NowWeatherActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state marks that bindings are cleared.
   */
  private NowWeatherActivity activity;

  /**
   * Kept so unbind can detach the click listener after the ivBack field itself has been cleared.
   */
  private View ivBackView;

  @UiThread
  public NowWeatherActivity_ViewBinding(final NowWeatherActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Each lookup both finds and casts the view, failing with an exception that names the field if
    // the view is missing or of the wrong type.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.tvNowTemp = Utils.findRequiredViewAsType(source, R.id.tvNowTemp, "field 'tvNowTemp'", TextView.class);
    target.tvNowQuality = Utils.findRequiredViewAsType(source, R.id.tvNowQuality, "field 'tvNowQuality'", TextView.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rlWeather, "field 'rlWeather'", RelativeLayout.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvMaxTemp, "field 'tvMaxTemp'", TextView.class);
    target.tvMidTemp = Utils.findRequiredViewAsType(source, R.id.tvMidTemp, "field 'tvMidTemp'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvMinTemp, "field 'tvMinTemp'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    target.now24HourView = Utils.findRequiredViewAsType(source, R.id.now24HourView, "field 'now24HourView'", Now24HourView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", MyHorizontalScrollView.class);
    target.rlHourlyParent = Utils.findRequiredViewAsType(source, R.id.rlHourlyParent, "field 'rlHourlyParent'", RelativeLayout.class);
    target.llHourly = Utils.findRequiredViewAsType(source, R.id.llHourly, "field 'llHourly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NowWeatherActivity target = this.activity;
    // Guards against unbinding twice; the reference is cleared right after, so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBack = null;
    target.tvCityName = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvDescription = null;
    target.ivWeather = null;
    target.tvNowTemp = null;
    target.tvNowQuality = null;
    target.rlWeather = null;
    target.ivHelp = null;
    target.tvSuggestion = null;
    target.recyclerView = null;
    target.llParent = null;
    target.tvMaxTemp = null;
    target.tvMidTemp = null;
    target.tvMinTemp = null;
    target.rlLeft = null;
    target.now24HourView = null;
    target.horizontalScrollView = null;
    target.rlHourlyParent = null;
    target.llHourly = null;

    // The anonymous listener captured the activity, so removing it drops that reference from a
    // view that may outlive the binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
