/*
 * Wires NowFeedbackActivity to its inflated layout. The constructor looks up each view by id
 * inside source, casts it to the field's type and stores it on the activity. For clickable views
 * it also attaches a debounced listener that forwards to the matching activity method. Every view
 * that received a listener is kept in a private field so unbind can detach it. unbind runs once
 * after construction: it clears the activity's view fields and those listeners, then lets the base
 * binding clear its own.
 */
package com.galvivo.weather.ui.now;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.YZBaseActivity_ViewBinding;
import com.galvivo.weather.widget.FeedbackItemView;
import com.galvivo.weather.widget.FeedbackLittleItemView;

public class NowFeedbackActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  /**
   * The activity being bound. It is non-null from construction until unbind, which treats null as
   * the sign that the bindings were already cleared.
   */
  private NowFeedbackActivity target;

  /**
   * Each ...ClickView field holds the view a listener was set on. These are kept because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View ivBackClickView;

  private View tvRightClickView;

  private View fbItem100ClickView;

  private View fbItem104ClickView;

  private View fbItem306ClickView;

  private View fbItem401ClickView;

  private View fbItem101ClickView;

  private View fbItem502ClickView;

  private View fbItem501ClickView;

  private View fbItem503ClickView;

  private View btnCommitClickView;

  private View fblItem305ClickView;

  private View fblItem306ClickView;

  private View fblItem307ClickView;

  private View fblItemRainOtherClickView;

  private View fblItem400ClickView;

  private View fblItem401ClickView;

  private View fblItem402ClickView;

  private View fblItemSnowOtherClickView;

  /**
   * Must run on the UI thread with source already holding the activity's layout. A missing id or a
   * wrong view type throws during construction, so a layout change that drops or retypes one of
   * these ids fails here rather than at click time.
   */
  @UiThread
  public NowFeedbackActivity_ViewBinding(NowFeedbackActivity target, View source) {
    // The base binding runs first, so its fields are bound before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the exception
    // if ivBack is absent from source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    // castView checks that the found view is an ImageView before the field is assigned.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    // tvRight is both a bound field and the click source for userFeedback.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'userFeedback'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userFeedback();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fbItem100, "field 'fbItem100' and method 'selectWeather'");
    target.fbItem100 = Utils.castView(view, R.id.fbItem100, "field 'fbItem100'", FeedbackItemView.class);
    fbItem100ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because selectWeather branches on its id and casts it
        // to FeedbackItemView.
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem104, "field 'fbItem104' and method 'selectWeather'");
    target.fbItem104 = Utils.castView(view, R.id.fbItem104, "field 'fbItem104'", FeedbackItemView.class);
    fbItem104ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    // fbItem306 and fbItem401 share selectWeather with the other main items, and that method
    // handles the rain and snow panels by checking the id.
    view = Utils.findRequiredView(source, R.id.fbItem306, "field 'fbItem306' and method 'selectWeather'");
    target.fbItem306 = Utils.castView(view, R.id.fbItem306, "field 'fbItem306'", FeedbackItemView.class);
    fbItem306ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem401, "field 'fbItem401' and method 'selectWeather'");
    target.fbItem401 = Utils.castView(view, R.id.fbItem401, "field 'fbItem401'", FeedbackItemView.class);
    fbItem401ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem101, "field 'fbItem101' and method 'selectWeather'");
    target.fbItem101 = Utils.castView(view, R.id.fbItem101, "field 'fbItem101'", FeedbackItemView.class);
    fbItem101ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem502, "field 'fbItem502' and method 'selectWeather'");
    target.fbItem502 = Utils.castView(view, R.id.fbItem502, "field 'fbItem502'", FeedbackItemView.class);
    fbItem502ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem501, "field 'fbItem501' and method 'selectWeather'");
    target.fbItem501 = Utils.castView(view, R.id.fbItem501, "field 'fbItem501'", FeedbackItemView.class);
    fbItem501ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbItem503, "field 'fbItem503' and method 'selectWeather'");
    target.fbItem503 = Utils.castView(view, R.id.fbItem503, "field 'fbItem503'", FeedbackItemView.class);
    fbItem503ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeather(p0);
      }
    });
    // btnCommit forwards to commit, which takes no view argument and reads the selection from the
    // activity's fields.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The four rain sub-items route to selectRainWeather with the clicked view. The type check in
    // castView ensures that method's cast to FeedbackLittleItemView holds.
    view = Utils.findRequiredView(source, R.id.fblItem305, "field 'fblItem305' and method 'selectRainWeather'");
    target.fblItem305 = Utils.castView(view, R.id.fblItem305, "field 'fblItem305'", FeedbackLittleItemView.class);
    fblItem305ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRainWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItem306, "field 'fblItem306' and method 'selectRainWeather'");
    target.fblItem306 = Utils.castView(view, R.id.fblItem306, "field 'fblItem306'", FeedbackLittleItemView.class);
    fblItem306ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRainWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItem307, "field 'fblItem307' and method 'selectRainWeather'");
    target.fblItem307 = Utils.castView(view, R.id.fblItem307, "field 'fblItem307'", FeedbackLittleItemView.class);
    fblItem307ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRainWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItemRainOther, "field 'fblItemRainOther' and method 'selectRainWeather'");
    target.fblItemRainOther = Utils.castView(view, R.id.fblItemRainOther, "field 'fblItemRainOther'", FeedbackLittleItemView.class);
    fblItemRainOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRainWeather(p0);
      }
    });
    // llRain and llSnow are only bound, with no listener, because selectWeather toggles their
    // visibility.
    target.llRain = Utils.findRequiredViewAsType(source, R.id.llRain, "field 'llRain'", LinearLayout.class);
    // The four snow sub-items route to selectSnowWeather in the same way as the rain group.
    view = Utils.findRequiredView(source, R.id.fblItem400, "field 'fblItem400' and method 'selectSnowWeather'");
    target.fblItem400 = Utils.castView(view, R.id.fblItem400, "field 'fblItem400'", FeedbackLittleItemView.class);
    fblItem400ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSnowWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItem401, "field 'fblItem401' and method 'selectSnowWeather'");
    target.fblItem401 = Utils.castView(view, R.id.fblItem401, "field 'fblItem401'", FeedbackLittleItemView.class);
    fblItem401ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSnowWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItem402, "field 'fblItem402' and method 'selectSnowWeather'");
    target.fblItem402 = Utils.castView(view, R.id.fblItem402, "field 'fblItem402'", FeedbackLittleItemView.class);
    fblItem402ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSnowWeather(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fblItemSnowOther, "field 'fblItemSnowOther' and method 'selectSnowWeather'");
    target.fblItemSnowOther = Utils.castView(view, R.id.fblItemSnowOther, "field 'fblItemSnowOther'", FeedbackLittleItemView.class);
    fblItemSnowOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSnowWeather(p0);
      }
    });
    target.llSnow = Utils.findRequiredViewAsType(source, R.id.llSnow, "field 'llSnow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the rest of the method still reaches the
    // activity.
    NowFeedbackActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no view references after unbinding, and any
    // later access to these fields in the activity reads null.
    target.ivBack = null;
    target.tvCityName = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.rlParent = null;
    target.fbItem100 = null;
    target.fbItem104 = null;
    target.fbItem306 = null;
    target.fbItem401 = null;
    target.fbItem101 = null;
    target.fbItem502 = null;
    target.fbItem501 = null;
    target.fbItem503 = null;
    target.btnCommit = null;
    target.fblItem305 = null;
    target.fblItem306 = null;
    target.fblItem307 = null;
    target.fblItemRainOther = null;
    target.llRain = null;
    target.fblItem400 = null;
    target.fblItem401 = null;
    target.fblItem402 = null;
    target.fblItemSnowOther = null;
    target.llSnow = null;

    // Listeners are removed through the kept ...ClickView references, because the activity fields
    // above are already null. Each anonymous listener captures target, so a listener left attached
    // would keep the activity reachable from its view.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    fbItem100ClickView.setOnClickListener(null);
    fbItem100ClickView = null;
    fbItem104ClickView.setOnClickListener(null);
    fbItem104ClickView = null;
    fbItem306ClickView.setOnClickListener(null);
    fbItem306ClickView = null;
    fbItem401ClickView.setOnClickListener(null);
    fbItem401ClickView = null;
    fbItem101ClickView.setOnClickListener(null);
    fbItem101ClickView = null;
    fbItem502ClickView.setOnClickListener(null);
    fbItem502ClickView = null;
    fbItem501ClickView.setOnClickListener(null);
    fbItem501ClickView = null;
    fbItem503ClickView.setOnClickListener(null);
    fbItem503ClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
    fblItem305ClickView.setOnClickListener(null);
    fblItem305ClickView = null;
    fblItem306ClickView.setOnClickListener(null);
    fblItem306ClickView = null;
    fblItem307ClickView.setOnClickListener(null);
    fblItem307ClickView = null;
    fblItemRainOtherClickView.setOnClickListener(null);
    fblItemRainOtherClickView = null;
    fblItem400ClickView.setOnClickListener(null);
    fblItem400ClickView = null;
    fblItem401ClickView.setOnClickListener(null);
    fblItem401ClickView = null;
    fblItem402ClickView.setOnClickListener(null);
    fblItem402ClickView = null;
    fblItemSnowOtherClickView.setOnClickListener(null);
    fblItemSnowOtherClickView = null;

    // The base binding is cleared last, after this class's own fields, the reverse of the
    // constructor where super ran first.
    super.unbind();
  }
}
