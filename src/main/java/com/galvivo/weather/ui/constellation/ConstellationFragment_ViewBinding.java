/*
 * Binds the eight view fields of `ConstellationFragment` to views in its layout with ButterKnife.
 * On `unbind` it sets them back to null, so the fragment no longer refers to that view tree.
 */
package com.galvivo.weather.ui.constellation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;

public class ConstellationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConstellationFragment target;

  @UiThread
  public ConstellationFragment_ViewBinding(ConstellationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from `source` or the view has another type, and the
    // quoted label names the field in that message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.starRecyclerView = Utils.findRequiredViewAsType(source, R.id.starRecyclerView, "field 'starRecyclerView'", RecyclerView.class);
    target.tvLuckyColor = Utils.findRequiredViewAsType(source, R.id.tvLuckyColor, "field 'tvLuckyColor'", TextView.class);
    target.tvLuckyNum = Utils.findRequiredViewAsType(source, R.id.tvLuckyNum, "field 'tvLuckyNum'", TextView.class);
    target.tvMuchStar = Utils.findRequiredViewAsType(source, R.id.tvMuchStar, "field 'tvMuchStar'", TextView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    target.llLuckyParent = Utils.findRequiredViewAsType(source, R.id.llLuckyParent, "field 'llLuckyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConstellationFragment target = this.target;
    // A binding can be cleared only once; a second `unbind` finds `target` null and throws
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNotice = null;
    target.starRecyclerView = null;
    target.tvLuckyColor = null;
    target.tvLuckyNum = null;
    target.tvMuchStar = null;
    target.detailRecyclerView = null;
    target.llLuckyParent = null;

    // The base binding is cleared after this class's own fields have been set to null.
    super.unbind();
  }
}
