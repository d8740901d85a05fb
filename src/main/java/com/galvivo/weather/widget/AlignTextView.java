/*
 * Draws the lines of the TextView's own Layout itself instead of calling super.onDraw, and spreads
 * the characters of each line that does not end a paragraph evenly across the content width. Line
 * positions come from the Layout the TextView has already built. Before that Layout exists, the
 * stock drawing runs.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies its text: every wrapped line but the last of a paragraph is spread to
 * the full width, so Chinese text lines up on both edges. Line breaking stays the TextView's own.
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getLayout is null until the view has been laid out, so there are no line positions to
        // read yet.
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Set on every draw because drawText with the raw paint skips the color and state that
        // TextView normally applies.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int left = getCompoundPaddingLeft();
        int width = getWidth() - left - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // The last line, or a line ending in a newline, ends a paragraph and is drawn
            // left-aligned. The newline is stripped so it is never drawn.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float y = layout.getLineBaseline(i) + getExtendedPaddingTop();
            // Counted in code points so a surrogate pair counts as one character.
            int count = line.codePointCount(0, line.length());
            if (paragraphEnd || count < 2) {
                canvas.drawText(line, left, y, paint);
                continue;
            }
            // Spare width is shared among the gaps between characters. A 300 px line of 10
            // characters in a 327 px width gets (327 - 300) / 9 = 3 px after each character except
            // the last.
            float gap = (width - paint.measureText(line)) / (count - 1);
            float x = left;
            for (int j = 0; j < line.length(); ) {
                int next = line.offsetByCodePoints(j, 1);
                String ch = line.substring(j, next);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                j = next;
            }
        }
    }
}
