/*
 * Shortens its text after layout to a set number of lines and ends it with "..." plus a label,
 * with both limits and the label taken from styled attributes. setShowText sets the full text,
 * then registers a one-shot layout listener that reads the laid-out line ends, keeps the leading
 * lines and replaces the text. Text longer than maxLines lines is cut to maxLines; text longer
 * than shortLines but within maxLines is cut to shortLines.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.galvivo.weather.meng.R;

public class ExpandableTextView extends AlignTextView {

    private int shortLines;
    private int maxLines;
    private String expandText = "阅读全部>";

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes are read by their index in the styleable: 1 gives shortLines (default 2), 0
        // gives maxLines (default 5), 2 the label.
        shortLines = ta.getInt(1, 2);
        maxLines = ta.getInt(0, 5);
        String text = ta.getString(2);
        // keep the default label when the attribute is not set
        if (text != null) {
            expandText = text;
        }
        ta.recycle();
    }

    private void truncateText() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String str = getText().toString();
                StringBuilder stringBuilder = new StringBuilder();

                // With the defaults, four laid-out lines give 2 and are cut, eight give 5, and two
                // give 2, which is not fewer than the line count, so that text stays whole.
                int approxLines = maxLines >= getLineCount() ? shortLines : maxLines;

                if (approxLines < getLineCount()) {
                    int start = 0;

                    for (int i = 0; i < approxLines; i++) {
                        // getLineEnd is the offset just past line i, so the pieces join into the
                        // exact prefix of the text through the last kept line.
                        int end = getLayout().getLineEnd(i);
                        stringBuilder.append(str.substring(start, end));
                        start = end;
                    }

                    // Drops as many characters as "..." plus the label take (or all kept text if it
                    // is shorter), so the suffix fits where the dropped tail was.
                    int endIndex = 3 + expandText.length();
                    String finalText = stringBuilder.substring(0, Math.max(0, stringBuilder.length() - endIndex)) + "..." + expandText;

                    setText(finalText);
                } else {
                    setText(str);
                }
                // Removed after one run so the layout caused by the setText above does not cut the
                // shortened text again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setShowText(CharSequence text) {
        // The full text goes in first so the next layout pass counts its real lines before the
        // listener cuts it.
        setText(text);
        truncateText();
    }
}
