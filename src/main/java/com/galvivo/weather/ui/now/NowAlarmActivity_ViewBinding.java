/*
 * Connects a NowAlarmActivity to its layout. The constructor assigns each required view to its
 * field and wires the back button to activity.back(). unbind nulls those fields, detaches the
 * click listener and then calls the base unbind. A second unbind throws, because the activity
 * reference is cleared on the first.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;
import com.galvivo.weather.widget.AlignTextView;
import com.galvivo.weather.widget.BaikeItemView;

public class NowAlarmActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private NowAlarmActivity activity;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View backButton;

  @UiThread
  public NowAlarmActivity_ViewBinding(NowAlarmActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.tvColorGrade = Utils.findRequiredViewAsType(source, R.id.tvColorGrade, "field 'tvColorGrade'", BaikeItemView.class);
    activity.llColor = Utils.findRequiredViewAsType(source, R.id.llColor, "field 'llColor'", LinearLayout.class);
    activity.tvDefenseBaikeTitle = Utils.findRequiredViewAsType(source, R.id.tvDefenseBaikeTitle, "field 'tvDefenseBaikeTitle'", BaikeItemView.class);
    activity.tvDefenseBaike = Utils.findRequiredViewAsType(source, R.id.tvDefenseBaike, "field 'tvDefenseBaike'", AlignTextView.class);
    activity.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    activity.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    View view;
    // The not-found message names the method 'back', because this view is looked up for a click
    // handler rather than a field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backButton = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession,
    // so a double tap closes the screen through one back() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the captured constructor argument, not the field, so nulling the
        // field would not stop it; unbind detaches it explicitly.
        activity.back();
      }
    });
  }

  @Override
  public void unbind() {
    NowAlarmActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvCityName = null;
    target.rlTitle = null;
    target.viewPager = null;
    target.tvColorGrade = null;
    target.llColor = null;
    target.tvDefenseBaikeTitle = null;
    target.tvDefenseBaike = null;
    target.llParent = null;
    target.pageIndicatorView = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
