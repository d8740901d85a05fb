/*
 * Draws a dashed vertical line at the right edge of each visible child, over the RecyclerView's
 * content. The line is inset 2 pixels at each end. It uses the divider_line colour, a 5-on 5-off
 * dash, and the default hairline stroke width.
 */
package com.galvivo.weather.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.weather.meng.R;

public class DottedLineVerticalDivider extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(parent.getContext().getResources().getColor(R.color.divider_line));

            Path path = new Path();
            int right = child.getRight();
            path.moveTo(right, child.getTop() + 2);
            path.lineTo(right, child.getBottom() - 2);
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1F));
            c.drawPath(path, paint);
            path.reset();
        }
    }
}
