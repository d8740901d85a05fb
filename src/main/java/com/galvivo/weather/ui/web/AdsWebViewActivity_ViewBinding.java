/*
 * Butter Knife binding for the web activity, built on the base title activity's binding. super
 * binds the base views first, then this class binds the progress bar, WebView, inner title and
 * bottom banner. unbind clears these fields and then releases the base binding.
 */
package com.galvivo.weather.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class AdsWebViewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AdsWebViewActivity target;

  @UiThread
  public AdsWebViewActivity_ViewBinding(AdsWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitleIn = Utils.findRequiredViewAsType(source, R.id.tvTitleIn, "field 'tvTitleIn'", TextView.class);
    target.bottomAdView = Utils.findRequiredViewAsType(source, R.id.bottomAdView, "field 'bottomAdView'", BannerAdView.class);
  }

  @Override
  public void unbind() {
    AdsWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.tvTitleIn = null;
    target.bottomAdView = null;

    // The base binding is released last, the reverse of the constructor order.
    super.unbind();
  }
}
