/*
 * Binds the two layout views of NewsListWebViewFragment, frameLayout and ivLoading, into its
 * fields, failing at bind time if either id is missing or has the wrong type; unbind clears both
 * once.
 */
package com.galvivo.weather.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class NewsListWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsListWebViewFragment target;

  @UiThread
  public NewsListWebViewFragment_ViewBinding(NewsListWebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsListWebViewFragment target = this.target;
    // Checking target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.ivLoading = null;

    super.unbind();
  }
}
