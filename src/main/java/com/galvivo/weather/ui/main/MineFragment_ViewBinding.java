/*
 * Connects MineFragment to its layout. The constructor finds each of the eleven bound views by id
 * and casts it into the matching fragment field. Ten of them get a debounced click listener that
 * forwards the tapped view to target.click. unbind reverses this once: it nulls every field,
 * detaches every listener and then calls the base unbind, and a second call throws.
 */
package com.galvivo.weather.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseFragment_ViewBinding;
import com.galvivo.weather.widget.SettingItemView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared and checked at the start of unbind; a repeated unbind is detected this way.
   */
  private MineFragment target;

  /**
   * Each view* field holds the same view as its target field, so unbind can still reach the view
   * to remove its listener after the target fields are nulled.
   */
  private View viewCityManage;

  private View viewFeedback;

  private View viewPraise;

  private View viewInviteFriends;

  private View viewCheckUpdate;

  private View viewClearCache;

  private View viewDeskStop;

  private View viewAgreement;

  private View viewAbout;

  private View viewRingtone;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tvTitle gets no listener; it is only assigned, and MineFragment passes it to
    // ImmersionBar.setTitleBar.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws, naming the field and method, if the id is absent from the layout,
    // and castView throws if the view is not a LinearLayout, so layout edits surface here.
    view = Utils.findRequiredView(source, R.id.llCityManage, "field 'llCityManage' and method 'click'");
    target.llCityManage = Utils.castView(view, R.id.llCityManage, "field 'llCityManage'", LinearLayout.class);
    viewCityManage = view;
    // Each listener passes the view on instead of calling a distinct method, because click
    // switches on its id; the debouncing base ignores clicks that arrive while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedback, "field 'llFeedback' and method 'click'");
    target.llFeedback = Utils.castView(view, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPraise, "field 'itemPraise' and method 'click'");
    target.itemPraise = Utils.castView(view, R.id.itemPraise, "field 'itemPraise'", SettingItemView.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemInviteFriends, "field 'itemInviteFriends' and method 'click'");
    target.itemInviteFriends = Utils.castView(view, R.id.itemInviteFriends, "field 'itemInviteFriends'", SettingItemView.class);
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCheckUpdate, "field 'itemCheckUpdate' and method 'click'");
    target.itemCheckUpdate = Utils.castView(view, R.id.itemCheckUpdate, "field 'itemCheckUpdate'", SettingItemView.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemClearCache, "field 'itemClearCache' and method 'click'");
    target.itemClearCache = Utils.castView(view, R.id.itemClearCache, "field 'itemClearCache'", SettingItemView.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemDeskStop, "field 'itemDeskStop' and method 'click'");
    target.itemDeskStop = Utils.castView(view, R.id.itemDeskStop, "field 'itemDeskStop'", SettingItemView.class);
    viewDeskStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemAgreement, "field 'itemAgreement' and method 'click'");
    target.itemAgreement = Utils.castView(view, R.id.itemAgreement, "field 'itemAgreement'", SettingItemView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemAbout, "field 'itemAbout' and method 'click'");
    target.itemAbout = Utils.castView(view, R.id.itemAbout, "field 'itemAbout'", SettingItemView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // itemRingtone is bound last but still goes through click, whose case for it opens the
    // ringtone web page.
    view = Utils.findRequiredView(source, R.id.itemRingtone, "field 'itemRingtone' and method 'click'");
    target.itemRingtone = Utils.castView(view, R.id.itemRingtone, "field 'itemRingtone'", SettingItemView.class);
    viewRingtone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws if the bindings were already cleared, so the teardown runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment instance
    // stays alive.
    target.tvTitle = null;
    target.llCityManage = null;
    target.llFeedback = null;
    target.itemPraise = null;
    target.itemInviteFriends = null;
    target.itemCheckUpdate = null;
    target.itemClearCache = null;
    target.itemDeskStop = null;
    target.itemAgreement = null;
    target.itemAbout = null;
    target.itemRingtone = null;

    // Removing the listeners drops the anonymous listeners, which hold target, from views that may
    // outlive this binding.
    viewCityManage.setOnClickListener(null);
    viewCityManage = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewDeskStop.setOnClickListener(null);
    viewDeskStop = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewRingtone.setOnClickListener(null);
    viewRingtone = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
