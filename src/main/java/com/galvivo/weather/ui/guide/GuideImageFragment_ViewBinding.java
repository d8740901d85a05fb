/*
 * Binds GuideImageFragment's image view from the source view and clears it on unbind. It chains to
 * BaseFragment_ViewBinding for the bindings of the base class.
 */
package com.galvivo.weather.ui.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class GuideImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GuideImageFragment target;

  @UiThread
  public GuideImageFragment_ViewBinding(GuideImageFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout has no imageView of type ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideImageFragment target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
