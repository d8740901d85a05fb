/*
 * Connects EditCityActivity's layout to its fields and click handlers. The constructor stores the
 * list, title bar and root views in the activity and sends debounced clicks on the back icon and
 * help text to back and help. unbind nulls those fields, removes both click listeners and can run
 * only once.
 */
package com.galvivo.weather.ui.city;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class EditCityActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private EditCityActivity target;

  /**
   * The back and help views are kept here so unbind can remove their listeners, since the activity
   * has no fields for them.
   */
  private View viewBack;

  private View viewHelp;

  @UiThread
  public EditCityActivity_ViewBinding(final EditCityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'help'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  public void unbind() {
    EditCityActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.recyclerView = null;
    target.rlTitle = null;
    target.rlParent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;

    super.unbind();
  }
}
