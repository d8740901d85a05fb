/*
 * Fills ThemeViewHolder's six view fields and sends debounced clicks on rlParent and tvDelete to
 * gotoDetail and delete. Those two views are also kept in binding fields, so unbind can remove
 * their listeners after clearing the holder.
 */
package com.galvivo.weather.ui.theme.viewholder;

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

public class ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeViewHolder target;

  private View rlParentView;

  private View tvDeleteView;

  @UiThread
  public ThemeViewHolder_ViewBinding(final ThemeViewHolder target, View source) {
    this.target = target;

    View view;
    // rlParent is both a field and the card's click target, so one lookup feeds both the cast
    // field and rlParentView.
    view = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent' and method 'gotoDetail'");
    target.rlParent = Utils.castView(view, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    rlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.ivCorner, "field 'ivCorner'", ImageView.class);
    // viewFloat is declared as a plain View, so it is stored without a type cast.
    target.viewFloat = Utils.findRequiredView(source, R.id.viewFloat, "field 'viewFloat'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // tvDelete uses the same single lookup for its field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.rlParent = null;
    target.ivTheme = null;
    target.ivCorner = null;
    target.viewFloat = null;
    target.tvCount = null;
    target.tvDelete = null;

    // Removing the listeners drops the anonymous objects that still reference target.
    rlParentView.setOnClickListener(null);
    rlParentView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
