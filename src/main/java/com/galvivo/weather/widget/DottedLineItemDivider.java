/*
 * Draws dashed lines over a RecyclerView's visible children: one down each child's right edge and
 * one along its bottom edge. Together these give a grid look. onDrawOver runs after the children
 * draw, so the lines sit on top of them.
 */
package com.galvivo.weather.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.meng.R;

public class DottedLineItemDivider extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(parent.getContext().getResources().getColor(R.color.trans20_white));
        paint.setStrokeWidth(1f);
        // The dashes are 5 pixels on and 5 off, with a phase of 1.
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1F));

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Path path = new Path();
            int right = child.getRight();
            // The vertical line is inset 2 pixels from the child's top and bottom, so lines from
            // neighbouring children do not touch.
            path.moveTo(right, child.getTop() + 2);
            path.lineTo(right, child.getBottom() - 2);
            c.drawPath(path, paint);
            // The path is reset so the second drawPath draws only the bottom edge and not the
            // right edge again.
            path.reset();

            path.moveTo(child.getLeft() + 2, child.getBottom());
            path.lineTo(child.getRight() - 2, child.getBottom());
            c.drawPath(path, paint);
        }
    }
}
