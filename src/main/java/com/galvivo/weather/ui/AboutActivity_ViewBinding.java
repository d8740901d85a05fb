/*
 * Binds AboutActivity's views and click handlers in the ButterKnife style. The constructor looks
 * up each required view in the source hierarchy, casts it into the activity's fields and attaches
 * debouncing click listeners. unbind nulls those fields and listeners and then calls the parent
 * binding's unbind.
 */
package com.galvivo.weather.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.widget.SettingItemView;

public class AboutActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AboutActivity target;

  private View itemServiceView;

  private View itemPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The parent binding runs first, so the title-bar fields are bound before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    View view;
    // Required lookups throw if the id is absent from the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.itemService, "field 'itemService' and method 'toPrivacy'");
    target.itemService = Utils.castView(view, R.id.itemService, "field 'itemService'", SettingItemView.class);
    itemServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPrivacy, "field 'itemPrivacy' and method 'toService'");
    target.itemPrivacy = Utils.castView(view, R.id.itemPrivacy, "field 'itemPrivacy'", SettingItemView.class);
    itemPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toService();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvVersion = null;
    target.itemService = null;
    target.itemPrivacy = null;

    itemServiceView.setOnClickListener(null);
    itemServiceView = null;
    itemPrivacyView.setOnClickListener(null);
    itemPrivacyView = null;

    super.unbind();
  }
}
