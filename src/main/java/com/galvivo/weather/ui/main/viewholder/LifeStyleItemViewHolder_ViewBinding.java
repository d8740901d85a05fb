/*
 * Attaches LifeStyleItemViewHolder to its row layout by assigning its three display views and its
 * tappable container. It also routes clicks on that container to the holder's click method. The
 * binding keeps its own reference to the container so unbind can detach the listener even after
 * the holder's fields are cleared.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class LifeStyleItemViewHolder_ViewBinding implements Unbinder {
  private LifeStyleItemViewHolder target;

  /**
   * Kept separately from target.rlParent because unbind nulls the holder fields first and still
   * needs this view to remove the listener.
   */
  private View rlParentView;

  @UiThread
  public LifeStyleItemViewHolder_ViewBinding(final LifeStyleItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tvTxt, "field 'tvTxt'", TextView.class);
    target.tvBrf = Utils.findRequiredViewAsType(source, R.id.tvBrf, "field 'tvBrf'", TextView.class);
    // The view is fetched untyped first so the same instance can both receive the click listener
    // and be cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent' and method 'click'");
    target.rlParent = Utils.castView(view, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    rlParentView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables, so a quick
    // double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeStyleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTxt = null;
    target.tvBrf = null;
    target.rlParent = null;

    // Removing the listener releases the anonymous class's hold on the holder.
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
