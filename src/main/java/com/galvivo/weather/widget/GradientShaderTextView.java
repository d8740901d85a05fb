/*
 * Paints its text through a linear gradient shader and, while animating, slides that gradient back
 * and forth across the text. onSizeChanged builds the gradient and matrix once, from the first
 * nonzero measured width. onDraw then moves the matrix one step each frame and schedules the next
 * frame.
 */
package com.galvivo.weather.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvivo.weather.meng.R;

public class GradientShaderTextView extends AppCompatTextView {
    private Paint paint;
    private LinearGradient gradient;
    private Matrix matrix;
    private int step;
    private int textWidth;
    private int offset;
    private boolean animating;

    protected GradientShaderTextView() {
        super(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int divide = Math.max(length(), 1);
        if (animating && matrix != null) {
            float tw = getPaint().measureText(getText().toString());
            // The offset bounces: with text 100 px wide and a step of 5 it climbs to 105, passes
            // 101 and reverses, then falls until below 1 and reverses again.
            offset += step;
            if (offset > tw + 1 || offset < 1) {
                step = -step;
            }
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
            // The shader change shows on the next draw, scheduled 30 ms later, which keeps the
            // animation running.
            postInvalidateDelayed(30);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The zero check makes this run once; a zero width leaves it zero so a later size change
        // can retry.
        if (textWidth == 0) {
            textWidth = getMeasuredWidth();
            if (textWidth > 0) {
                paint = getPaint();

                String text = getText().toString();
                int weight = text.length();
                // The band is twice the average character width: 200 px of text with 10 characters
                // gives dw 40, so the colors span x -40 to 0 and CLAMP holds the last color to the
                // right until the matrix shifts it.
                int dw = weight > 0 ? textWidth * 2 / weight : textWidth;
                gradient = new LinearGradient(-dw, 0, 0, 0,
                        new int[]{getResources().getColor(R.color.trans10_black),
                                getResources().getColor(R.color.trans50_black),
                                getResources().getColor(R.color.trans50_black)},
                        new float[]{0, 0.5f, 1},
                        Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                matrix = new Matrix();
            }
        }
    }
}
