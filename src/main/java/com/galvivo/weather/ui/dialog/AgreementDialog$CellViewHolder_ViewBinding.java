/*
 * Fills the image view and three text views of one permission row in the agreement dialog: the
 * constructor looks each up inside the row's root view, and unbind clears them.
 */
package com.galvivo.weather.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class AgreementDialog$CellViewHolder_ViewBinding implements Unbinder {
  private AgreementDialog.CellViewHolder target;

  @UiThread
  public AgreementDialog$CellViewHolder_ViewBinding(AgreementDialog.CellViewHolder target,
      View source) {
    this.target = target;

    // Source here is a row container rather than the dialog root, so these ids are searched only
    // within that row; this lets three rows reuse the same ids.
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.ivPrivacy, "field 'ivPrivacy'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvMust = Utils.findRequiredViewAsType(source, R.id.tvMust, "field 'tvMust'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog.CellViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrivacy = null;
    target.tvTop = null;
    target.tvMust = null;
    target.tvNote = null;
  }
}
