/*
 * setSunTimes stores the two time strings, turning null into empty, and redraws. onDraw draws a
 * base line across the padded width, a dashed upper half ellipse arcHeight tall resting on that
 * line, and the two labels below it. The measured height comes from the arc plus two text sizes,
 * while the width follows the parent's spec.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.weather.utils.ActivityUtils;

/**
 * Sunrise-to-sunset line of a day page: a dashed half arc over a base line, the sunrise time at
 * its left end, the sunset time at its right end.
 */
public class SunLineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int arcHeight;
    /**
     * An empty string means no label is drawn for that end.
     */
    private String sunrise = "";
    private String sunset = "";

    public SunLineView(Context context) {
        this(context, null);
    }

    public SunLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcHeight = ActivityUtils.dp2px(context, 40);
        linePaint.setColor(0xB3FFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ActivityUtils.dp2px(context, 1));
        // An 8 px dash followed by a 6 px gap, used by both the base line and the arc.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(ActivityUtils.dp2px(context, 12));
    }

    public void setSunTimes(String sr, String ss) {
        sunrise = sr == null ? "" : sr;
        sunset = ss == null ? "" : ss;
        setContentDescription("日出 " + sunrise + " 日落 " + sunset);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two text sizes below the arc leave room for the label row, which is drawn 1.5 text
        // sizes under the base line.
        int height = getPaddingTop() + getPaddingBottom() + arcHeight + (int) (textPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = textPaint.getTextSize();
        // The arc ends are inset by one text size from the padding on each side, so they sit
        // inside the base line's span.
        float left = getPaddingLeft() + textSize;
        float right = getWidth() - getPaddingRight() - textSize;
        float baseY = getPaddingTop() + arcHeight;
        canvas.drawLine(getPaddingLeft(), baseY, getWidth() - getPaddingRight(), baseY, linePaint);
        // The bounding rect is twice arcHeight tall and centred on the base line, so a 180 degree
        // sweep starting at 180 degrees draws only the upper half, which meets the line at both
        // ends.
        canvas.drawArc(new RectF(left, baseY - arcHeight, right, baseY + arcHeight), 180, 180, false, linePaint);
        float textY = baseY + textSize * 1.5f;
        if (!TextUtils.isEmpty(sunrise)) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("日出 " + sunrise, getPaddingLeft(), textY, textPaint);
        }
        if (!TextUtils.isEmpty(sunset)) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("日落 " + sunset, getWidth() - getPaddingRight(), textY, textPaint);
        }
    }
}
