/*
 * Shows a coloured bar beside a text label, inflated from layout_defence_color_line. The first
 * colour and text come from XML attributes. bind later replaces both, turning a Chinese colour
 * name into an alarm colour resource.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.galvivo.weather.meng.R;

public class DefenceColorLineView extends LinearLayout {

    private View colorLine;
    private TextView colorText;

    public DefenceColorLineView(Context context) {
        this(context, null);
    }

    public DefenceColorLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefenceColorLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_defence_color_line, this);
        // If the colour attribute is absent it falls back to white. If the text is absent it is
        // null. The TypedArray is recycled once both values are read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DefenceColorLineView);
        //索引1为文字，索引0为颜色
        String text = a.getString(1);
        int color = a.getColor(0,
                getResources().getColor(R.color.white));
        a.recycle();

        colorLine = findViewById(R.id.vColorLine);
        colorLine.setBackgroundColor(color);

        colorText = findViewById(R.id.tvColorText);
        colorText.setText(text);
    }

    @ColorInt
    private int resolveAlarmColor(String color) {
        switch (color) {
            case "红色":
                return getResources().getColor(R.color.alarm_red);
            case "橙色":
                return getResources().getColor(R.color.alarm_orange);
            case "黄色":
                return getResources().getColor(R.color.alarm_yellow);
            case "蓝色":
                return getResources().getColor(R.color.alarm_blue);
            case "白色":
                return getResources().getColor(R.color.alarm_white);
            default:
                return getResources().getColor(R.color.alarm_blue);
        }
    }

    /**
     * Uses the views found in initView, so it can only be called on a constructed view.
     */
    public void bind(String color, String txt) {
        colorLine.setBackgroundColor(resolveAlarmColor(color));
        colorText.setText(txt);
    }
}
