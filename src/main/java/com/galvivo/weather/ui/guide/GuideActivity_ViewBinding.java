/*
 * Connects GuideActivity's annotated fields to views found under the source view and sends
 * commit-button clicks to gotoNext. unbind undoes each step and then lets
 * YZBaseActivity_ViewBinding clear the bindings it owns.
 */
package com.galvivo.weather.ui.guide;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private GuideActivity target;

  private View btnCommitView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, and the error text
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method \'gotoNext\'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    // The button view is kept so that unbind can remove its listener.
    btnCommitView = view;
    // A debouncing listener drops rapid repeat taps, which keeps gotoNext from starting the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNext();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnCommit = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
