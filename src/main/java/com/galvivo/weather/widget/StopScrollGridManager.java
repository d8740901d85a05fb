package com.galvivo.weather.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that never scrolls vertically itself, for a grid nested in an outer scrolling list.
 */
public class StopScrollGridManager extends GridLayoutManager {

    public StopScrollGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
