/*
 * Fills an UpdateHelper.ViewHolder's view fields from the given source view. unbind sets the same
 * fields back to null. Unlike the activity bindings, it has no base class and registers no click
 * listeners, so unbind only clears fields.
 */
package com.galvivo.weather.update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.common.R;

/**
 * Binds the ten views of dialog_update. Each lookup throws if its view is missing or has another
 * type.
 */
public class UpdateHelper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private UpdateHelper.ViewHolder target;

  @UiThread
  public UpdateHelper$ViewHolder_ViewBinding(UpdateHelper.ViewHolder target, View source) {
    // Kept before the lookups, but a failing lookup throws out of the constructor, so no binding
    // object is returned in that case.
    this.target = target;

    // The lookups use the common module's R ids, so the source must be inflated from that module's
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnCenter = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btnCenter'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateHelper.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are set to null, so the holder no longer refers to the dialog's views.
    target.tvTitle = null;
    target.tvNote = null;
    target.tvMessage = null;
    target.llProgress = null;
    target.tvError = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.btnLeft = null;
    target.btnCenter = null;
    target.btnRight = null;
  }
}
