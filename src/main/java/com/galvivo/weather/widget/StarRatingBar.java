/*
 * Measures exactly five 12 dp stars with 3 dp gaps, plus padding. Each draw rebuilds one shared
 * star path per position and fills it gold for positions below rating and translucent white for
 * the rest. setRating clamps its input and updates the accessibility description before redrawing.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.weather.utils.ActivityUtils;

/**
 * Read-only row of five stars; the first {@code rating} are filled, the rest drawn dim.
 */
public class StarRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starGap;
    /**
     * Always within 0..5, because setRating clamps it: setRating(7) shows five filled stars and a
     * negative value shows none.
     */
    private int rating;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = ActivityUtils.dp2px(context, 12);
        starGap = ActivityUtils.dp2px(context, 3);
        fullPaint.setColor(0xFFFFC107);
        emptyPaint.setColor(0x66FFFFFF);
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        // Gives screen readers the rating as text, for example "3/5".
        setContentDescription(this.rating + "/" + STAR_COUNT);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 12 dp stars and 3 dp gaps this is 5 * 12 + 4 * 3 = 72 dp, plus horizontal padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + starGap) + r;
            buildStar(cx, cy, r);
            canvas.drawPath(starPath, i < rating ? fullPaint : emptyPaint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        // Inner vertices at 40% of the outer radius set how deep the notches between the points
        // are.
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees and alternating
            // between an outer point and an inner notch.
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? r : inner;
            float x = cx + (float) (Math.cos(angle) * radius);
            float y = cy + (float) (Math.sin(angle) * radius);
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
