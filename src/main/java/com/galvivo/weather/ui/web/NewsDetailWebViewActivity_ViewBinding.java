/*
 * Connects NewsDetailWebViewActivity to its five views by resource id, after the base binding has
 * handled the shared title views. Each lookup fails at once if its view is missing from the layout
 * or has another type. unbind clears the five fields, then lets the base class clear its own.
 */
package com.galvivo.weather.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class NewsDetailWebViewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private NewsDetailWebViewActivity target;

  @UiThread
  public NewsDetailWebViewActivity_ViewBinding(NewsDetailWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in field order, and the first missing view throws before the rest are assigned.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.tvTitleIn = Utils.findRequiredViewAsType(source, R.id.tvTitleIn, "field 'tvTitleIn'", TextView.class);
    target.bottomAdView = Utils.findRequiredViewAsType(source, R.id.bottomAdView, "field 'bottomAdView'", BannerAdView.class);
  }

  @Override
  public void unbind() {
    NewsDetailWebViewActivity target = this.target;
    // The target is cleared on first unbind, so a second call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.llParent = null;
    target.tvTitleIn = null;
    target.bottomAdView = null;

    // The base binding is released only after this class has cleared its own fields.
    super.unbind();
  }
}
