/*
 * Binds NowAqiActivity's back button, with a debounced click to back(), and five other views. Each
 * lookup throws when its view is missing or has another type. The base binding is built first
 * through super. unbind clears the fields, detaches the click listener, then calls the base
 * unbind.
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
import com.galvivo.weather.widget.DashboardView;

/**
 * Binds NowAqiActivity's views and the back-button click, and releases them again in unbind.
 */
public class NowAqiActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private NowAqiActivity target;

  /**
   * Holds the back view so its listener can be removed after target.ivBack has been set to null.
   */
  private View ivBackView;

  @UiThread
  public NowAqiActivity_ViewBinding(final NowAqiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup supplies both the ivBack field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps that come right after another are dropped, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", DashboardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NowAqiActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCityName = null;
    target.rlTitle = null;
    target.llParent = null;
    target.dashboardView = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Runs last, so YZBaseActivity_ViewBinding clears its own target only after this class's
    // fields.
    super.unbind();
  }
}
