/*
 * Inflates the row layout into itself and fills the title and the right-hand value from the
 * sivTitle and sivRightText XML attributes. Only the value can be changed afterwards, through
 * setRightText.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.weather.meng.R;

/**
 * One settings row: a title on the left (attribute sivTitle) and a value on the right
 * (sivRightText, setRightText).
 */
public class SettingItemView extends LinearLayout {
    private final TextView tvRight;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);
        TextView tvLeft = findViewById(R.id.tvSettingTitle);
        tvRight = findViewById(R.id.tvSettingRight);
        // A missing attribute makes getString return null, which leaves that text empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        tvLeft.setText(a.getString(R.styleable.SettingItemView_sivTitle));
        tvRight.setText(a.getString(R.styleable.SettingItemView_sivRightText));
        // The TypedArray must be recycled once read, because the framework reuses these arrays.
        a.recycle();
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }
}
