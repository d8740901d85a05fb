/*
 * Binds a HolidayViewHolder: a single lookup of tvHoliday serves both as the holder's TextView
 * field and as the click target that calls holiday(). unbind() runs once, clearing the field,
 * detaching the listener and dropping the kept view. A second call throws IllegalStateException.
 */
package com.galvivo.weather.ui.now.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivo.weather.meng.R;

public class HolidayViewHolder_ViewBinding implements Unbinder {
    private HolidayViewHolder target;

    private View holidayView;

    @UiThread
    public HolidayViewHolder_ViewBinding(final HolidayViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvHoliday, "field 'tvHoliday' and method 'holiday'");
        // castView checks that the view already found is a TextView, so one lookup covers both the
        // field and the listener.
        target.tvHoliday = Utils.castView(view, R.id.tvHoliday, "field 'tvHoliday'", TextView.class);
        holidayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.holiday();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHoliday = null;

        holidayView.setOnClickListener(null);
        holidayView = null;
    }
}
