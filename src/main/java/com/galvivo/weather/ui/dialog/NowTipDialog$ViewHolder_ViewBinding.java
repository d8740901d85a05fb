/*
 * Binds a NowTipDialog.ViewHolder to the tip dialog layout. The constructor looks up the help
 * icon, title and suggestion views by ID and stores them in the holder; it fails if any view is
 * missing or of another type. unbind nulls the fields and throws if it is called a second time.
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

public class NowTipDialog$ViewHolder_ViewBinding implements Unbinder {
  private NowTipDialog.ViewHolder target;

  @UiThread
  public NowTipDialog$ViewHolder_ViewBinding(NowTipDialog.ViewHolder target, View source) {
    this.target = target;

    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowTipDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard catches any repeat call.
    this.target = null;

    target.ivHelp = null;
    target.tvTitle = null;
    target.tvSuggestion = null;
  }
}
