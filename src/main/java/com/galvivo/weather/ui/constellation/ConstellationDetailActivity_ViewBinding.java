/*
 * Connects `ConstellationDetailActivity` to its layout with ButterKnife. The constructor looks up
 * each view by id, assigns it to the matching activity field, and wires the change and back
 * buttons to the activity's `change` and `back` methods. `unbind` reverses all of this and may run
 * only once per binding.
 */
package com.galvivo.weather.ui.constellation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class ConstellationDetailActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private ConstellationDetailActivity target;

  private View viewChange;

  private View viewBack;

  @UiThread
  public ConstellationDetailActivity_ViewBinding(final ConstellationDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has another
    // type, and the quoted text names the field in that error.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivConstellation = Utils.findRequiredViewAsType(source, R.id.ivConstellation, "field 'ivConstellation'", ImageView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
    target.tvConstellationEn = Utils.findRequiredViewAsType(source, R.id.tvConstellationEn, "field 'tvConstellationEn'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'change'");
    viewChange = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // The view is kept in a field so that `unbind` can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ConstellationDetailActivity target = this.target;
    // A second `unbind` finds `target` already null and throws, so the binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.rlTitle = null;
    target.ivConstellation = null;
    target.tvConstellation = null;
    target.tvConstellationEn = null;
    target.tvDate = null;
    target.frameLayout = null;
    target.llParent = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
