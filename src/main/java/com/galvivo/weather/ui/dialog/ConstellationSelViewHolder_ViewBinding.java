/*
 * Attaches a ConstellationSelViewHolder to its row view. The constructor finds the icon, name and
 * date views by ID and puts a click listener on llParent that calls the holder's click method.
 * unbind reverses both steps. It may run only once; a second call throws because the target has
 * already been cleared.
 */
package com.galvivo.weather.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class ConstellationSelViewHolder_ViewBinding implements Unbinder {
  private ConstellationSelViewHolder target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View llParentView;

  @UiThread
  public ConstellationSelViewHolder_ViewBinding(final ConstellationSelViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivConstellation = Utils.findRequiredViewAsType(source, R.id.ivConstellation, "field 'ivConstellation'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llParent, "method 'click'");
    llParentView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so a fast double tap normally
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationSelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConstellation = null;
    target.tvName = null;
    target.tvDate = null;

    // Removing the listener stops the row from calling into the holder whose fields were just
    // cleared.
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
