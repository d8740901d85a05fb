/*
 * Draws a radio button whose left compound drawable and text are centered as one group, by
 * shifting the canvas before the normal drawing.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MDMRadioButton extends RadioButton {

    public MDMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] dr = getCompoundDrawables();
        float totalWidth = 0;
        if (dr != null) {
            // Without a left drawable the canvas is not shifted and the button draws as usual.
            Drawable drawableLeft = dr[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                totalWidth = textWidth + drawableWidth + drawablePadding;

                // center the left drawable together with the text
                float x = (getWidth() - totalWidth) / 2;
                // Example: width 300, text 100, drawable 40 and padding 10 give a group of 150 and
                // a shift of 75.
                canvas.translate(x, 0);
            }
        }
        super.onDraw(canvas);
    }
}
