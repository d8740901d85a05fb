/*
 * Attaches the icon, title and container views to the home tile holder, and sends clicks on the
 * container to its click method. Unbinding nulls all three fields and removes the listener.
 */
package com.galvivo.weather.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class HomeTopViewHolder_ViewBinding implements Unbinder {
  private HomeTopViewHolder target;

  private View clickView;

  @UiThread
  public HomeTopViewHolder_ViewBinding(final HomeTopViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The description names both the field and the method, so an error message for a missing
    // llParent covers both uses of the view.
    View view = Utils.findRequiredView(source, R.id.llParent, "field 'llParent' and method 'click'");
    target.llParent = Utils.castView(view, R.id.llParent, "field 'llParent'", LinearLayout.class);
    // The view is kept so that unbind can remove its listener after the target field has been
    // nulled.
    clickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled.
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
    HomeTopViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.llParent = null;

    // Removing the listener breaks the view's reference to the holder through the anonymous
    // listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
