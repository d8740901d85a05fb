/*
 * Butter Knife binding for MainActivity: after the base binding runs, the constructor assigns the
 * required navigation view from the layout, and unbind clears that field before the base unbind
 * runs.
 */
package com.galvivo.weather.ui.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activity;
    // Nulling activity makes unbind one-shot; a second call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.navigation = null;

    super.unbind();
  }
}
