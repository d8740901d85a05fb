/*
 * Forwards every onScrollChanged callback to a single listener, after the base class has done its
 * own work. A later setOnScrollChangeListener call replaces the earlier listener, and null turns
 * reporting off.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll position to one listener on every scroll change
 * (the framework's own listener needs API 23).
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private OnScrollChangeListener onScrollChangeListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, a scroll only does the base-class work.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Receives the new and old scroll offsets in pixels, with the scroll view itself as v.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
