/*
 * Fills the channel name TextView of an EditChannelViewHolder from its row view, and clears it
 * again on unbind.
 */
package com.galvivo.weather.ui.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class EditChannelViewHolder_ViewBinding implements Unbinder {
  private EditChannelViewHolder target;

  @UiThread
  public EditChannelViewHolder_ViewBinding(EditChannelViewHolder target, View source) {
    this.target = target;

    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditChannelViewHolder target = this.target;
    // Clearing the target makes repeated unbinding fail with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannelName = null;
  }
}
