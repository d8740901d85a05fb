/*
 * Binds a PraiseDialog.PraiseViewHolder to the rating prompt layout. The constructor fills the
 * description field and the three button fields by ID, and fails if any view is missing or of
 * another type. unbind nulls the fields; a second unbind throws because the target is already
 * cleared.
 */
package com.galvivo.weather.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class PraiseDialog$PraiseViewHolder_ViewBinding implements Unbinder {
  private PraiseDialog.PraiseViewHolder target;

  @UiThread
  public PraiseDialog$PraiseViewHolder_ViewBinding(PraiseDialog.PraiseViewHolder target,
      View source) {
    this.target = target;

    // No listeners are installed here; PraiseDialog attaches the click handlers itself.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPraiseGood = Utils.findRequiredViewAsType(source, R.id.tvPraiseGood, "field 'tvPraiseGood'", TextView.class);
    target.tvPraiseBad = Utils.findRequiredViewAsType(source, R.id.tvPraiseBad, "field 'tvPraiseBad'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseDialog.PraiseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvPraiseGood = null;
    target.tvPraiseBad = null;
    target.tvClose = null;
  }
}
