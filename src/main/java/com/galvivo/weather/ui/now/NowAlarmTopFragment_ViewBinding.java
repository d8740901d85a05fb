/*
 * Binds NowAlarmTopFragment's five view fields from source, after super has bound the BaseFragment
 * part, and routes debounced taps on tvAlarmDetail to detail(). unbind reverses this: it clears
 * the fields, detaches the listener, then lets the base class clear its own bindings.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;
import com.galvivo.weather.widget.ExpandableTextView;

/**
 * Binds the views of NowAlarmTopFragment's layout and the click on the alarm text. unbind
 * releases them.
 */
public class NowAlarmTopFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private NowAlarmTopFragment target;

  /**
   * Kept so unbind can detach the click listener after target.tvAlarmDetail has been set to null.
   */
  private View tvAlarmDetailView;

  @UiThread
  public NowAlarmTopFragment_ViewBinding(final NowAlarmTopFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
    // One lookup serves both the field and the click handler, and its description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvAlarmDetail, "field 'tvAlarmDetail' and method 'detail'");
    target.tvAlarmDetail = Utils.castView(view, R.id.tvAlarmDetail, "field 'tvAlarmDetail'", ExpandableTextView.class);
    tvAlarmDetailView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap calls detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.tvDefenseGuide = Utils.findRequiredViewAsType(source, R.id.tvDefenseGuide, "field 'tvDefenseGuide'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NowAlarmTopFragment target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlarm = null;
    target.tvAlarm = null;
    target.tvAlarmDetail = null;
    target.tvDefenseGuide = null;
    target.recyclerView = null;

    tvAlarmDetailView.setOnClickListener(null);
    tvAlarmDetailView = null;

    // Called last, so base-class bindings are cleared after this class's own.
    super.unbind();
  }
}
