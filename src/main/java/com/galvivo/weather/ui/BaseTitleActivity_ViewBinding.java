/*
 * Binds BaseTitleActivity's title bar in two steps: the constructor first lets
 * YZBaseActivity_ViewBinding bind its views, then looks up each title view, stores it in the
 * activity's field and gives the five clickable ones a debouncing listener. Those five views are
 * also kept in private fields. unbind nulls the activity's fields, then uses the kept views to
 * remove the listeners. Each instance may be unbound only once.
 */
package com.galvivo.weather.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

/**
 * Binds the shared title bar of activity_base_title and routes its five clickable views to
 * BaseTitleActivity.titleClick.
 */
public class BaseTitleActivity_ViewBinding extends YZBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private BaseTitleActivity target;

  /**
   * The clickable views are held here apart from the activity's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled.
   */
  private View imgBackView;

  private View imgCloseView;

  private View imgRightView;

  private View tvLeftActionView;

  private View tvRightActionView;

  /**
   * Binds against the window's decor view, so setContentView must already have put the title
   * layout in place, or the required lookups throw.
   */
  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    // The base binding runs first, so YZBaseActivity's views are bound before this class's views.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, kept for unbind,
    // then given its listener.
    View view;
    // Each required lookup throws IllegalStateException when its id is missing from source, naming
    // the field in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.vTranslucent = Utils.findRequiredView(source, R.id.vTranslucent, "field 'vTranslucent'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'titleClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been handled, so a quick double tap calls titleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only thing titleClick gets for telling the five buttons
        // apart.
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'titleClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    // Required like the rest, but these two views take no click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRightAction, "field 'tvRightAction' and method 'titleClick'");
    target.tvRightAction = Utils.castView(view, R.id.tvRightAction, "field 'tvRightAction'", TextView.class);
    tvRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'titleClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeftAction, "field 'tvLeftAction' and method 'titleClick'");
    target.tvLeftAction = Utils.castView(view, R.id.tvLeftAction, "field 'tvLeftAction'", TextView.class);
    tvLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    // Required too, so every layout bound here must contain vBottomLine and contentView.
    target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
  }

  /**
   * Must run at most once, on the instance that did the binding.
   */
  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, clickable or not; the saved views still hold the references
    // needed below.
    target.rlTitle = null;
    target.vTranslucent = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvRightAction = null;
    target.imgRight = null;
    target.tvLeftAction = null;
    target.vBottomLine = null;
    target.contentView = null;

    // Listeners are cleared so the views stop holding the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvRightActionView.setOnClickListener(null);
    tvRightActionView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvLeftActionView.setOnClickListener(null);
    tvLeftActionView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
