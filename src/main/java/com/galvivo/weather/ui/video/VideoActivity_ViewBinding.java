/*
 * Butter Knife binding for VideoActivity that looks up jzVideo and recyclerView in the source view
 * by id and expected type, failing if either is missing; unbind clears both before handing over to
 * the base binding.
 */
package com.galvivo.weather.ui.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class VideoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'jzVideo'", MyJzvdStd.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target becomes null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.recyclerView = null;

    super.unbind();
  }
}
