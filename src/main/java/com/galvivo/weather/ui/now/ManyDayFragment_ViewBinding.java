/*
 * Connects a ManyDayFragment to the views of its inflated layout and later disconnects it. The
 * constructor runs the base binding first, then looks up each required view by resource id and
 * assigns it to the matching fragment field. unbind reverses this by nulling every field before
 * calling the base unbind. Construction and unbind are meant to pair one to one, and a second
 * unbind fails.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;
import com.galvivo.weather.widget.SunLineView;

public class ManyDayFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set only between construction and unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private ManyDayFragment fragment;

  @UiThread
  public ManyDayFragment_ViewBinding(ManyDayFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing from
    // the layout or the view is not of the given class, and the quoted field name goes into that
    // message.
    fragment.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvMaxTemp, "field 'tvMaxTemp'", TextView.class);
    fragment.tvMaxTempCompare = Utils.findRequiredViewAsType(source, R.id.tvMaxTempCompare, "field 'tvMaxTempCompare'", TextView.class);
    fragment.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvMinTemp, "field 'tvMinTemp'", TextView.class);
    fragment.tvMinTempCompare = Utils.findRequiredViewAsType(source, R.id.tvMinTempCompare, "field 'tvMinTempCompare'", TextView.class);
    fragment.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    fragment.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    fragment.sunLineView = Utils.findRequiredViewAsType(source, R.id.sunLineView, "field 'sunLineView'", SunLineView.class);
    fragment.rlWeather = Utils.findRequiredViewAsType(source, R.id.rlWeather, "field 'rlWeather'", RelativeLayout.class);
    fragment.recyclerViewLife = Utils.findRequiredViewAsType(source, R.id.recyclerViewLife, "field 'recyclerViewLife'", RecyclerView.class);
    fragment.recyclerViewHoliday = Utils.findRequiredViewAsType(source, R.id.recyclerViewHoliday, "field 'recyclerViewHoliday'", RecyclerView.class);
    fragment.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    fragment.tvChineseDate = Utils.findRequiredViewAsType(source, R.id.tvChineseDate, "field 'tvChineseDate'", TextView.class);
    fragment.tvChineseBranch = Utils.findRequiredViewAsType(source, R.id.tvChineseBranch, "field 'tvChineseBranch'", TextView.class);
    fragment.tvShould = Utils.findRequiredViewAsType(source, R.id.tvShould, "field 'tvShould'", TextView.class);
    fragment.tvAvoid = Utils.findRequiredViewAsType(source, R.id.tvAvoid, "field 'tvAvoid'", TextView.class);
    fragment.recyclerViewStar = Utils.findRequiredViewAsType(source, R.id.recyclerViewStar, "field 'recyclerViewStar'", RecyclerView.class);
    fragment.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    // viewStar is looked up without a type, so any View under that id is accepted.
    fragment.viewStar = Utils.findRequiredView(source, R.id.viewStar, "field 'viewStar'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the fragment fields are
    // nulled, so a repeated unbind hits the exception at once.
    ManyDayFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.tvMaxTemp = null;
    target.tvMaxTempCompare = null;
    target.tvMinTemp = null;
    target.tvMinTempCompare = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.sunLineView = null;
    target.rlWeather = null;
    target.recyclerViewLife = null;
    target.recyclerViewHoliday = null;
    target.rlTop = null;
    target.tvChineseDate = null;
    target.tvChineseBranch = null;
    target.tvShould = null;
    target.tvAvoid = null;
    target.recyclerViewStar = null;
    target.llParent = null;
    target.viewStar = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
