/*
 * Connects NowFeedResultActivity's view fields to views in the inflated layout and sends clicks on
 * the back arrow and on the right-hand text to back() and userFeedback(). Views that carry a click
 * handler are also kept in their own fields, so that unbind can detach their listeners. Every
 * lookup throws if the id is missing, so layout changes show up at bind time.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class NowFeedResultActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private NowFeedResultActivity target;

  private View viewIvBack;

  private View viewTvRight;

  @UiThread
  public NowFeedResultActivity_ViewBinding(final NowFeedResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names both the field and the method, so an error for a missing view
    // says what depends on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'userFeedback'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // Debounced like the back arrow, so a quick double tap opens feedback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userFeedback();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NowFeedResultActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCityName = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.llParent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // Both click listeners are removed so the views no longer reference the activity after
    // unbinding.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
