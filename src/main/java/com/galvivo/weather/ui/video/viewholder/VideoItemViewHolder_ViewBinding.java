/*
 * Butter Knife binding for the video entry row. The constructor looks up the image and two text
 * views, then routes clicks on the row frame to the holder's click method. unbind reverses all of
 * it.
 */
package com.galvivo.weather.ui.video.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoItemViewHolder target;

  /**
   * Kept so unbind can detach the click listener that the constructor installed.
   */
  private View flParentView;

  @UiThread
  public VideoItemViewHolder_ViewBinding(final VideoItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flParent, "method 'click'");
    flParentView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvDate = null;

    // The listener captures target, so removing it stops the frame view from keeping the holder
    // alive.
    flParentView.setOnClickListener(null);
    flParentView = null;
  }
}
