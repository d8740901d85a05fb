/*
 * Attaches and detaches the two views of a ConstellationDetailViewHolder: the constructor finds
 * each by id inside source and assigns it to the holder, and unbind drops both references along
 * with the holder itself.
 */
package com.galvivo.weather.ui.constellation.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.AlignTextView;

public class ConstellationDetailViewHolder_ViewBinding implements Unbinder {
  private ConstellationDetailViewHolder target;

  @UiThread
  public ConstellationDetailViewHolder_ViewBinding(ConstellationDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has another type,
    // so the row layout must provide both.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tvDetailText, "field 'tvDetailText'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDetailText = null;
  }
}
