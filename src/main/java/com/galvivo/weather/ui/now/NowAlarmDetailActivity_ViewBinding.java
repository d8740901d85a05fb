/*
 * Connects a NowAlarmDetailActivity to its layout. The constructor assigns each required view to
 * its field and routes taps on the back button to activity.back(). unbind clears the fields and
 * the listener before the base unbind runs, and it throws if called twice.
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
import com.galvivo.weather.widget.AlignTextView;

public class NowAlarmDetailActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private NowAlarmDetailActivity activity;

  /**
   * Kept so that unbind can detach the listener it installed.
   */
  private View backButton;

  @UiThread
  public NowAlarmDetailActivity_ViewBinding(NowAlarmDetailActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    activity.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    activity.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
    activity.tvAlarmDetail = Utils.findRequiredViewAsType(source, R.id.tvAlarmDetail, "field 'tvAlarmDetail'", AlignTextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backButton = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks arriving in quick succession, so a
    // double tap triggers back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor argument rather than the field, so the listener keeps
        // working until it is removed in unbind.
        activity.back();
      }
    });
  }

  @Override
  public void unbind() {
    NowAlarmDetailActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvCityName = null;
    target.rlTitle = null;
    target.ivAlarm = null;
    target.tvAlarm = null;
    target.tvAlarmDetail = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.llParent = null;

    // The listener is removed before the reference is dropped, because afterwards the view can no
    // longer be reached from here.
    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
