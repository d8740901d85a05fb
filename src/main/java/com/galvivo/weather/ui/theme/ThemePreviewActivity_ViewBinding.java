/*
 * Binds ThemePreviewActivity's background image and horizontal list views by id after the base
 * title bindings; unbind clears both fields before calling the base unbind.
 */
package com.galvivo.weather.ui.theme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class ThemePreviewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ThemePreviewActivity target;

  @UiThread
  public ThemePreviewActivity_ViewBinding(ThemePreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSelectBg = Utils.findRequiredViewAsType(source, R.id.ivSelectBg, "field 'ivSelectBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThemePreviewActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectBg = null;
    target.recyclerView = null;

    super.unbind();
  }
}
