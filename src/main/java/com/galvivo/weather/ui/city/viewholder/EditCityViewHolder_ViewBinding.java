/*
 * Connects EditCityViewHolder to its layout. The constructor looks up the required tvCityName,
 * tvNowTemp and ivWeather views by id, checks their types and assigns them to the holder's fields.
 * It then sets a debouncing click listener on llParent that calls goToMain. unbind nulls those
 * fields and removes the listener, and it may run only once because a second call throws
 * IllegalStateException.
 */
package com.galvivo.weather.ui.city.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class EditCityViewHolder_ViewBinding implements Unbinder {
  private EditCityViewHolder target;

  private View llParentView;

  @UiThread
  public EditCityViewHolder_ViewBinding(final EditCityViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvNowTemp = Utils.findRequiredViewAsType(source, R.id.tvNowTemp, "field 'tvNowTemp'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llParent, "method 'goToMain'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets this.target be cleared first while the old holder's
    // fields can still be reached and nulled.
    EditCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.tvNowTemp = null;
    target.ivWeather = null;

    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
