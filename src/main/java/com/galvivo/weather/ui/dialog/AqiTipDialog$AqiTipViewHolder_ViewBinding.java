/*
 * Connects an AqiTipDialog.AqiTipViewHolder to an inflated dialog layout and later disconnects it.
 * The constructor looks up seventeen views in the source view by resource ID, casts each to the
 * type its holder field declares, and stores it in that field. unbind then nulls the same fields.
 * The two calls must come in that order. unbind may run only once per binding object, because it
 * clears its own target reference first.
 */
package com.galvivo.weather.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class AqiTipDialog$AqiTipViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it; unbind uses null here
   * to detect a second call.
   */
  private AqiTipDialog.AqiTipViewHolder target;

  @UiThread
  public AqiTipDialog$AqiTipViewHolder_ViewBinding(AqiTipDialog.AqiTipViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the ID is not in the layout, or the view is not of the given
    // class, the lookup throws, and the quoted field name goes into the error message.
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.tvTitleLabel = Utils.findRequiredViewAsType(source, R.id.tvTitleLabel, "field 'tvTitleLabel'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvAqiDesc = Utils.findRequiredViewAsType(source, R.id.tvAqiDesc, "field 'tvAqiDesc'", TextView.class);
    target.vTriangle = Utils.findRequiredViewAsType(source, R.id.vTriangle, "field 'vTriangle'", TextView.class);
    target.llAqiDesc = Utils.findRequiredViewAsType(source, R.id.llAqiDesc, "field 'llAqiDesc'", LinearLayout.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", TextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", TextView.class);
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tvValue5, "field 'tvValue5'", TextView.class);
    target.tvValue6 = Utils.findRequiredViewAsType(source, R.id.tvValue6, "field 'tvValue6'", TextView.class);
    target.tvValue7 = Utils.findRequiredViewAsType(source, R.id.tvValue7, "field 'tvValue7'", TextView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", RelativeLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.llLine, "field 'llLine'", LinearLayout.class);
    target.llLineCenter = Utils.findRequiredViewAsType(source, R.id.llLineCenter, "field 'llLineCenter'", LinearLayout.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AqiTipDialog.AqiTipViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so the dialog's view tree is
    // no longer reachable through the holder.
    target.ivHelp = null;
    target.tvTitleLabel = null;
    target.tvTitleName = null;
    target.tvAqiDesc = null;
    target.vTriangle = null;
    target.llAqiDesc = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;
    target.tvValue5 = null;
    target.tvValue6 = null;
    target.tvValue7 = null;
    target.llPoint = null;
    target.llLine = null;
    target.llLineCenter = null;
    target.tvSuggestion = null;
  }
}
