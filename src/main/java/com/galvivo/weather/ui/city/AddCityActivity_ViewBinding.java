/*
 * Wires AddCityActivity's annotated views and handlers. The constructor finds each required view
 * in the source and stores it in the activity's field. It also forwards text changes in the search
 * box to searchEditChanged and debounced clicks on the clear icon to clearText. unbind reverses
 * this by nulling the activity's view fields and detaching both listeners, and it may run only
 * once.
 */
package com.galvivo.weather.ui.city;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity_ViewBinding;

public class AddCityActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddCityActivity target;

  /**
   * The search box and clear icon are kept here so unbind can detach the listeners from the same
   * views after the activity's fields are nulled.
   */
  private View viewSearchClear;

  private View viewSearchEdit;

  private TextWatcher textWatcher;

  @UiThread
  public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the id, and this description, naming both the
    // field and the method, goes into that error message.
    view = Utils.findRequiredView(source, R.id.et_search_edit, "field 'etSearchEdit' and method 'searchEditChanged'");
    target.etSearchEdit = Utils.castView(view, R.id.et_search_edit, "field 'etSearchEdit'", EditText.class);
    viewSearchEdit = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchEditChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'clearText'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.llHotCity = Utils.findRequiredViewAsType(source, R.id.llHotCity, "field 'llHotCity'", LinearLayout.class);
    target.tvNoSearchCity = Utils.findRequiredViewAsType(source, R.id.tvNoSearchCity, "field 'tvNoSearchCity'", TextView.class);
    target.popRecyclerView = Utils.findRequiredViewAsType(source, R.id.popRecyclerView, "field 'popRecyclerView'", RecyclerView.class);
    target.llSearchCity = Utils.findRequiredViewAsType(source, R.id.llSearchCity, "field 'llSearchCity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddCityActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // View fields are nulled first; the listeners are then removed through the saved views, which
    // still hold them.
    target.recyclerView = null;
    target.etSearchEdit = null;
    target.ivSearchClear = null;
    target.llSearch = null;
    target.llHotCity = null;
    target.tvNoSearchCity = null;
    target.popRecyclerView = null;
    target.llSearchCity = null;

    ((TextView) viewSearchEdit).removeTextChangedListener(textWatcher);
    textWatcher = null;
    viewSearchEdit = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;

    super.unbind();
  }
}
