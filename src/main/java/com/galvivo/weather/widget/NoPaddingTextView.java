/*
 * Sizes and draws its text by the tight bounds of the glyphs instead of the font's line metrics,
 * so no space remains above the tallest glyph or below the lowest. onMeasure lets the parent build
 * the layout, then caches the glyph bounds, paint, line strings and layout width.
 * measureDimensions turns these into the measured size, and onDraw draws the cached lines itself
 * without calling the parent's drawing.
 */
package com.galvivo.weather.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public class NoPaddingTextView extends YZScaledTextView {

    protected NoPaddingTextView() {
        super(null, null);
    }

    private Rect textBounds = new Rect();
    private TextPaint textPaint;
    private String[] lines;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private int layoutWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = -textBounds.top + textBounds.bottom;
        float additional = lineSpacingExtra * lineSpacingMultiplier;
        for (int i = 0; i < lines.length; i++) {
            float startX = 0;
            float startY = (lineHeight + additional) * i + (-textBounds.top);
            canvas.drawText(lines[i], startX, startY, textPaint);
        }
    }

    private void cacheLines(Layout l) {
        lines = new String[l.getLineCount()];
        for (int i = 0; i < l.getLineCount(); i++) {
            // Each entry is the text between that line's start and end offsets in the layout, so
            // wrapping matches what the parent computed.
            lines[i] = getText().subSequence(l.getLineStart(i), l.getLineEnd(i)).toString();
        }
    }

    private int[] measureDimensions(int widthMeasureSpec, int heightMeasureSpec, int layoutWidth, int lines, int lineHeight) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalW = layoutWidth;
        // Example: line height 38 and three lines give 114; unless the height is exact, two gaps
        // of spacing are added, and the shadow offset is added in both cases.
        int finalH = lineHeight * lines;
        if (widthMode == MeasureSpec.EXACTLY) {
            finalW = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            finalH = heightSize;
        } else {
            if (lines > 1) {
                finalH = finalH + (int) (lineSpacingExtra * lineSpacingMultiplier * (lines - 1));
            }
        }
        finalH += getShadowDy();
        return new int[]{finalW, finalH};
    }

    private void cacheLayoutWidth(Layout l) {
        layoutWidth = l.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a layout the parent's measurement stands and the caches keep their earlier
        // values.
        if (getLayout() != null) {
            Layout l = getLayout();
            String text = TextUtils.isEmpty(getText()) ? "" : getText().toString();
            textPaint = getPaint();
            textPaint.setTextSize(getTextSize());
            textPaint.setColor(getCurrentTextColor());
            // The bounds cover the whole text as one run, so every line uses the height of the
            // union of all its glyphs.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            cacheLines(l);
            int lineHeight = -textBounds.top + textBounds.bottom;
            cacheLayoutWidth(l);
            int lnCount = l.getLineCount();
            int[] dim = measureDimensions(widthMeasureSpec, heightMeasureSpec, layoutWidth, lnCount, lineHeight);
            setMeasuredDimension(dim[0], dim[1]);
        }
    }

    public void setTextNoPadding(CharSequence text) {
        super.setText(text);
        // Requesting layout makes onMeasure refresh the cached lines and bounds for the new text.
        requestLayout();
    }
}
