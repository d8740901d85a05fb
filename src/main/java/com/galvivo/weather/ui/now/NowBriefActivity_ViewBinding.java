/*
 * Connects NowBriefActivity's view fields to views in its layout and routes taps on the back,
 * share and voice views to back(), share() and speak(). The constructor first runs the base
 * binding, then looks up each view by id and throws on any that is missing or of the wrong type.
 * The three tapped views are remembered so unbind can detach their listeners. unbind nulls every
 * field, clears those listeners and finally delegates to the base binding.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;

public class NowBriefActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  private NowBriefActivity target;

  /**
   * The three clickable views are kept only so unbind can remove the listener set on each.
   */
  private View backView;

  private View shareView;

  private View voiceView;

  @UiThread
  public NowBriefActivity_ViewBinding(final NowBriefActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that has both a field and a click method: it is found once, cast into
    // the field and stored for unbinding.
    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so rapid taps reach back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'share'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateChinese = Utils.findRequiredViewAsType(source, R.id.tvDateChinese, "field 'tvDateChinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'speak'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speak();
      }
    });
    target.tvShould = Utils.findRequiredViewAsType(source, R.id.tvShould, "field 'tvShould'", TextView.class);
    target.tvAvoid = Utils.findRequiredViewAsType(source, R.id.tvAvoid, "field 'tvAvoid'", TextView.class);
    target.weatherInfo1 = Utils.findRequiredView(source, R.id.weatherInfo1, "field 'weatherInfo1'");
    target.weatherInfo2 = Utils.findRequiredView(source, R.id.weatherInfo2, "field 'weatherInfo2'");
    target.weatherInfo3 = Utils.findRequiredView(source, R.id.weatherInfo3, "field 'weatherInfo3'");
    target.weatherInfo4 = Utils.findRequiredView(source, R.id.weatherInfo4, "field 'weatherInfo4'");
    target.weatherInfo5 = Utils.findRequiredView(source, R.id.weatherInfo5, "field 'weatherInfo5'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.bun.miitmdid.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NowBriefActivity target = this.target;
    // Clearing target before anything else makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.ivBack = null;
    target.tvCityName = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvDate = null;
    target.tvDateChinese = null;
    target.ivVoice = null;
    target.tvShould = null;
    target.tvAvoid = null;
    target.weatherInfo1 = null;
    target.weatherInfo2 = null;
    target.weatherInfo3 = null;
    target.weatherInfo4 = null;
    target.weatherInfo5 = null;
    target.recyclerView = null;
    target.scrollView = null;

    // Listeners are detached from the stored views so that later taps no longer call into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
