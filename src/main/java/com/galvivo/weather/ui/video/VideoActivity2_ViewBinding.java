/*
 * Butter Knife binding for VideoActivity2: the constructor fills jzVideo and recyclerView from the
 * source view by id and type, failing if either is missing, and unbind nulls them before the base
 * binding clears its own.
 */
package com.galvivo.weather.ui.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class VideoActivity2_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VideoActivity2 target;

  @UiThread
  public VideoActivity2_ViewBinding(VideoActivity2 target, View source) {
    super(target, source);

    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'jzVideo'", MyJzvdStd.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoActivity2 target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.recyclerView = null;

    super.unbind();
  }
}
