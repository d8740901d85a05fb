/*
 * Connects the top-level views of the agreement dialog to a PraiseViewHolder: three row
 * containers, the consent checkbox, the agreement text and the confirm button, all looked up in
 * the inflated dialog view; unbind releases them.
 */
package com.galvivo.weather.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class AgreementDialog$PraiseViewHolder_ViewBinding implements Unbinder {
  private AgreementDialog.PraiseViewHolder target;

  @UiThread
  public AgreementDialog$PraiseViewHolder_ViewBinding(AgreementDialog.PraiseViewHolder target,
      View source) {
    this.target = target;

    // The row containers are kept as plain View objects because AgreementDialog binds a
    // CellViewHolder to each one afterwards, so they must be found before those bindings.
    target.layoutStorage = Utils.findRequiredView(source, R.id.layoutStorage, "field 'layoutStorage'");
    target.layoutLocation = Utils.findRequiredView(source, R.id.layoutLocation, "field 'layoutLocation'");
    target.layoutTell = Utils.findRequiredView(source, R.id.layoutTell, "field 'layoutTell'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog.PraiseViewHolder target = this.target;
    // Throws if this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStorage = null;
    target.layoutLocation = null;
    target.layoutTell = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.tvOpen = null;
  }
}
