/*
 * Connects EditChannelActivity to its two grid views by resource id, after the base binding has
 * handled the title views. The constructor fills the fields and unbind clears them before handing
 * over to the base class.
 */
package com.galvivo.weather.ui.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class EditChannelActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EditChannelActivity target;

  @UiThread
  public EditChannelActivity_ViewBinding(EditChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the view or it is not a SwipeRecyclerView.
    target.recyclerViewMy = Utils.findRequiredViewAsType(source, R.id.recyclerViewMy, "field 'recyclerViewMy'", SwipeRecyclerView.class);
    target.recyclerViewOther = Utils.findRequiredViewAsType(source, R.id.recyclerViewOther, "field 'recyclerViewOther'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    EditChannelActivity target = this.target;
    // The target is cleared on first unbind, so a second call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMy = null;
    target.recyclerViewOther = null;

    super.unbind();
  }
}
