package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvivo.weather.utils.ActivityUtils;

/**
 * Section title of the detail pages ("百科" rows): its text with a short accent bar on the left.
 */
public class BaikeItemView extends AppCompatTextView {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barWidth;

    public BaikeItemView(Context context) {
        this(context, null);
    }

    public BaikeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BaikeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = ActivityUtils.dp2px(context, 3);
        barPaint.setColor(0xFF00A6F6);
        // room for the bar in front of the text
        setPadding(getPaddingLeft() + barWidth * 3, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(0, top, barWidth, bottom, barPaint);
        super.onDraw(canvas);
    }
}
