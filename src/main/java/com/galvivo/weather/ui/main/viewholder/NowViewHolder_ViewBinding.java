/*
 * Connects NowViewHolder, the current-conditions card, to its layout. The constructor assigns 18
 * holder fields and attaches debouncing click listeners to 12 of those views, each forwarding to a
 * holder method. Several views share one handler: today and tomorrow both go to toNowDetail, and
 * quality, wind flipper and temperature all go to nowWeather. Handlers that take a View receive
 * the tapped view so they can tell which one fired. Each listened view is also held in a private
 * field so unbind can detach every listener after clearing the holder.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.RedImageView;

public class NowViewHolder_ViewBinding implements Unbinder {
  private NowViewHolder target;

  /**
   * One field per clickable view, 12 in all, used only by unbind to remove listeners; views
   * without a listener get no such field.
   */
  private View viewTodayView;

  private View viewTomorrowView;

  private View llEveryDayNoteView;

  private View tvNowQualityView;

  private View viewWindFlipperView;

  private View tvNowPm25View;

  private View viewFlipperView;

  private View ivSpeakView;

  private View tvNowTempView;

  private View tvFeedbackView;

  private View ivThemeView;

  private View ivBriefView;

  @UiThread
  public NowViewHolder_ViewBinding(final NowViewHolder target, View source) {
    this.target = target;

    View view;
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    // Today and tomorrow are kept as plain View with no cast, and both pass the tapped view to
    // toNowDetail so it can branch on which was pressed.
    view = Utils.findRequiredView(source, R.id.viewToday, "field 'viewToday' and method 'toNowDetail'");
    target.viewToday = view;
    viewTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNowDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTomorrow, "field 'viewTomorrow' and method 'toNowDetail'");
    target.viewTomorrow = view;
    viewTomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNowDetail(p0);
      }
    });
    // This handler and changeTheme take no view argument, so their clicks do not tell the holder
    // which view fired.
    view = Utils.findRequiredView(source, R.id.llEveryDayNote, "field 'llEveryDayNote' and method 'news'");
    target.llEveryDayNote = Utils.castView(view, R.id.llEveryDayNote, "field 'llEveryDayNote'", LinearLayout.class);
    llEveryDayNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.news();
      }
    });
    // The quality text, wind flipper and temperature text are three entry points to the same
    // nowWeather handler.
    view = Utils.findRequiredView(source, R.id.tvNowQuality, "field 'tvNowQuality' and method 'nowWeather'");
    target.tvNowQuality = Utils.castView(view, R.id.tvNowQuality, "field 'tvNowQuality'", TextView.class);
    tvNowQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewWindFlipper, "field 'viewWindFlipper' and method 'nowWeather'");
    target.viewWindFlipper = Utils.castView(view, R.id.viewWindFlipper, "field 'viewWindFlipper'", ViewFlipper.class);
    viewWindFlipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowWeather(p0);
      }
    });
    // The layout id is tvNowPm2_5 while the field is tvNowPm25; the quoted name in the error
    // message follows the field.
    view = Utils.findRequiredView(source, R.id.tvNowPm2_5, "field 'tvNowPm25' and method 'nowPm25'");
    target.tvNowPm25 = Utils.castView(view, R.id.tvNowPm2_5, "field 'tvNowPm25'", TextView.class);
    tvNowPm25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowPm25(p0);
      }
    });
    // The alert flipper takes taps on the flipper as a whole, not on its individual children.
    view = Utils.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'alarm'");
    target.viewFlipper = Utils.castView(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    viewFlipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarm(p0);
      }
    });
    // The news flipper and the three RedImageView badges are only assigned, with no listener here,
    // so any clicks on them must be wired elsewhere.
    target.viewNewsFlipper = Utils.findRequiredViewAsType(source, R.id.viewNewsFlipper, "field 'viewNewsFlipper'", ViewFlipper.class);
    target.rivRingtone = Utils.findRequiredViewAsType(source, R.id.rivRingtone, "field 'rivRingtone'", RedImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSpeak, "field 'ivSpeak' and method 'speakNowWeather'");
    target.ivSpeak = Utils.castView(view, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    ivSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakNowWeather(p0);
      }
    });
    target.rivMoney = Utils.findRequiredViewAsType(source, R.id.rivMoney, "field 'rivMoney'", RedImageView.class);
    target.rivTV = Utils.findRequiredViewAsType(source, R.id.rivTV, "field 'rivTV'", RedImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNowTemp, "field 'tvNowTemp' and method 'nowWeather'");
    target.tvNowTemp = Utils.castView(view, R.id.tvNowTemp, "field 'tvNowTemp'", TextView.class);
    tvNowTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowWeather(p0);
      }
    });
    // tvAlert is display-only in this binding, unlike the alert flipper above it.
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'toFeedback'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTheme, "field 'ivTheme' and method 'changeTheme'");
    target.ivTheme = Utils.castView(view, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    ivThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrief, "field 'ivBrief' and method 'weatherBrief'");
    target.ivBrief = Utils.castView(view, R.id.ivBrief, "field 'ivBrief'", ImageView.class);
    ivBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weatherBrief(p0);
      }
    });
  }

  /**
   * Callers must invoke this once; it nulls all 18 holder fields, then detaches and forgets the 12
   * listened views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a retry after a partial failure hits the exception instead
    // of repeating work.
    this.target = null;

    target.rlParent = null;
    target.viewToday = null;
    target.viewTomorrow = null;
    target.llEveryDayNote = null;
    target.tvNowQuality = null;
    target.viewWindFlipper = null;
    target.tvNowPm25 = null;
    target.viewFlipper = null;
    target.viewNewsFlipper = null;
    target.rivRingtone = null;
    target.ivSpeak = null;
    target.rivMoney = null;
    target.rivTV = null;
    target.tvNowTemp = null;
    target.tvAlert = null;
    target.tvFeedback = null;
    target.ivTheme = null;
    target.ivBrief = null;

    // Clearing the listeners drops the anonymous classes that capture the holder, so the views no
    // longer keep it reachable.
    viewTodayView.setOnClickListener(null);
    viewTodayView = null;
    viewTomorrowView.setOnClickListener(null);
    viewTomorrowView = null;
    llEveryDayNoteView.setOnClickListener(null);
    llEveryDayNoteView = null;
    tvNowQualityView.setOnClickListener(null);
    tvNowQualityView = null;
    viewWindFlipperView.setOnClickListener(null);
    viewWindFlipperView = null;
    tvNowPm25View.setOnClickListener(null);
    tvNowPm25View = null;
    viewFlipperView.setOnClickListener(null);
    viewFlipperView = null;
    ivSpeakView.setOnClickListener(null);
    ivSpeakView = null;
    tvNowTempView.setOnClickListener(null);
    tvNowTempView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ivThemeView.setOnClickListener(null);
    ivThemeView = null;
    ivBriefView.setOnClickListener(null);
    ivBriefView = null;
  }
}
