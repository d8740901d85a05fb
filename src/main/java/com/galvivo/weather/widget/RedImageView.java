/*
 * Draws the normal image first. Then, while the flag from setRedPoint is on, it draws a filled red
 * circle of 4 dp radius over the image. Changing the flag triggers a redraw.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvivo.weather.utils.ActivityUtils;

/**
 * ImageView that can draw a small red point at its top-right corner (setRedPoint).
 */
public class RedImageView extends AppCompatImageView {
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean redPoint;

    public RedImageView(Context context) {
        this(context, null);
    }

    public RedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        redPaint.setColor(0xFFFF3B30);
    }

    public void setRedPoint(boolean show) {
        redPoint = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPoint) {
            float radius = ActivityUtils.dp2px(getContext(), 4);
            // The centre is one radius in from the top and right edges, so the circle touches both
            // edges and stays inside the bounds, ignoring padding.
            canvas.drawCircle(getWidth() - radius, radius, radius, redPaint);
        }
    }
}
