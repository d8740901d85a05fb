/*
 * Assigns ThemePreviewItemViewHolder's seven view fields from its layout and routes debounced
 * clicks: ivUsing to use, ivDelete to delete and llAddTheme to addTheme. It keeps its own
 * references to those three clickable views, so unbind can remove their listeners after nulling
 * the holder's fields. Every lookup is required, so any missing id throws during construction.
 */
package com.galvivo.weather.ui.theme.viewholder;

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

public class ThemePreviewItemViewHolder_ViewBinding implements Unbinder {
  private ThemePreviewItemViewHolder target;

  private View ivUsingView;

  private View ivDeleteView;

  private View llAddThemeView;

  @UiThread
  public ThemePreviewItemViewHolder_ViewBinding(final ThemePreviewItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.ivAddTheme = Utils.findRequiredViewAsType(source, R.id.ivAddTheme, "field 'ivAddTheme'", ImageView.class);
    target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tvNameCenter, "field 'tvNameCenter'", TextView.class);
    // ivUsing is both a field and a click target. It is looked up once, cast for the field, and
    // kept as ivUsingView for unbind.
    view = Utils.findRequiredView(source, R.id.ivUsing, "field 'ivUsing' and method 'use'");
    target.ivUsing = Utils.castView(view, R.id.ivUsing, "field 'ivUsing'", ImageView.class);
    ivUsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use();
      }
    });
    target.tvNameBottom = Utils.findRequiredViewAsType(source, R.id.tvNameBottom, "field 'tvNameBottom'", TextView.class);
    target.llNameBottom = Utils.findRequiredViewAsType(source, R.id.llNameBottom, "field 'llNameBottom'", LinearLayout.class);
    // ivDelete follows the same single lookup, cast and keep pattern as ivUsing.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'delete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // llAddTheme has a click handler but no holder field, so only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.llAddTheme, "method 'addTheme'");
    llAddThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTheme();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemePreviewItemViewHolder target = this.target;
    // target is copied to a local and the field is nulled first, so a repeated unbind throws
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.ivAddTheme = null;
    target.tvNameCenter = null;
    target.ivUsing = null;
    target.tvNameBottom = null;
    target.llNameBottom = null;
    target.ivDelete = null;

    // Listeners are removed through the binding's own references, because the holder's fields were
    // just set to null.
    ivUsingView.setOnClickListener(null);
    ivUsingView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llAddThemeView.setOnClickListener(null);
    llAddThemeView = null;
  }
}
