/*
 * Measures itself as one fixed-width column per hourly entry and rebuilds the whole curve from the
 * model on every onDraw. setItem replaces the model and requests a new layout, because the width
 * depends on the entry count. setScrollOffset only redraws, which moves the highlight.
 * Temperatures are parsed from strings at draw time and mapped linearly between the model's min
 * and max, and neighbouring points are joined by cubic curves.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.weather.model.WeatherRespModel;
import com.galvivo.weather.model.weather.WeatherNowHourlyModel;
import com.galvivo.weather.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-hour temperature curve of the current-conditions page. One column per hour, as wide as the
 * data needs (it sits in a horizontal scroll view); the curve spans model.minTemp..model.maxTemp
 * from bottom to top. The column under the left edge of the visible part (setScrollOffset) is
 * drawn highlighted.
 */
public class Now24HourView extends View {

    private final int itemWidth;
    private final int viewHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WeatherNowHourlyModel model;
    /**
     * Reused across draws. It is cleared and refilled from the model at the start of each onDraw,
     * then read again by the label pass.
     */
    private final List<float[]> points = new ArrayList<>();
    /**
     * Pixels scrolled, as passed to setScrollOffset. It is used only to pick the highlighted
     * column.
     */
    private int scrollOffset;

    public Now24HourView(Context context) {
        this(context, null);
    }

    public Now24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Now24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = ActivityUtils.dp2px(context, 50);
        viewHeight = ActivityUtils.dp2px(context, 160);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ActivityUtils.dp2px(context, 2));
        dotPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ActivityUtils.dp2px(context, 12));
    }

    public void setItem(WeatherNowHourlyModel model) {
        this.model = model;
        requestLayout();
        invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    private int count() {
        return model == null || model.hourly == null ? 0 : model.hourly.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width ignores the width spec, so the view can be wider than its parent inside a
        // horizontal scroller: 24 entries at 50 dp give 1200 dp.
        setMeasuredDimension(Math.max(count() * itemWidth, getSuggestedMinimumWidth()),
                resolveSize(viewHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float textSize = textPaint.getTextSize();
        // Leaves two text sizes above the highest point for its temperature label, and two below
        // the lowest point for the hour row.
        float top = textSize * 2;
        float bottom = getHeight() - textSize * 2;
        // At least 1, so a flat day (max equal to min) does not divide by zero. In that case every
        // point sits on the bottom line.
        int range = Math.max(1, model.maxTemp - model.minTemp);
        points.clear();
        for (int i = 0; i < count; i++) {
            WeatherRespModel.HourlyBean bean = model.hourly.get(i);
            int temp = Integer.parseInt(bean.tmp);
            float x = i * itemWidth + itemWidth / 2f;
            // With min 10, max 20, top 24 and bottom 296, a 15° hour gives y = 296 - 272 * 5 / 10
            // = 160, halfway up.
            float y = bottom - (bottom - top) * (temp - model.minTemp) / range;
            points.add(new float[]{x, y});
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float[] p = points.get(i);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                float[] last = points.get(i - 1);
                // Both control points sit at the horizontal midpoint, at the old and new heights,
                // so the curve leaves and enters each point flat.
                float midX = (last[0] + p[0]) / 2;
                path.cubicTo(midX, last[1], midX, p[1], p[0], p[1]);
            }
        }
        canvas.drawPath(path, linePaint);

        // Picks the column whose span contains the scrolled-to left edge, clamped to valid
        // indices. An offset of 130 px with 50 px columns selects index 2.
        int selected = Math.min(count - 1, Math.max(0, scrollOffset / itemWidth));
        for (int i = 0; i < count; i++) {
            WeatherRespModel.HourlyBean bean = model.hourly.get(i);
            float[] p = points.get(i);
            textPaint.setFakeBoldText(i == selected);
            canvas.drawCircle(p[0], p[1], i == selected ? textSize / 2 : textSize / 4, dotPaint);
            canvas.drawText(bean.tmp + "°", p[0], p[1] - textSize * 0.75f, textPaint);
            canvas.drawText(Today24HourView.hourText(bean.time), p[0], getHeight() - textSize / 2, textPaint);
        }
        // Leaves the shared text paint non-bold after the last label.
        textPaint.setFakeBoldText(false);
    }
}
