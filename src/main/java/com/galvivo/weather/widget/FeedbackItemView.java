/*
 * A selectable option view that inflates an icon, a label and a check mark into itself, fills the
 * icon and label from styled attributes, and keeps the code and label for callers to read back.
 * setChecked switches between a highlighted look and a dimmed look. It stores no flag, so the
 * current state lives only in the child views' background, color, alpha and visibility.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvivo.weather.meng.R;

public class FeedbackItemView extends LinearLayout {

    private ImageView weatherIconView;
    private ImageView checkedIconView;
    private TextView weatherTextView;
    private String weatherCode;
    private String weatherText;
    private RelativeLayout rootLayout;

    public FeedbackItemView(Context context) {
        this(context, null);
    }

    public FeedbackItemView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public FeedbackItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating into this view must come before the findViewById calls, which find the
        // children among the inflated ones.
        inflate(context, R.layout.layout_feedback_weather_item, this);
        rootLayout = findViewById(R.id.rlParent);
        weatherIconView = findViewById(R.id.ivWeather);
        weatherTextView = findViewById(R.id.tvWeather);
        checkedIconView = findViewById(R.id.ivChecked);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FeedbackItemView);
        // Attributes are read by index within the styleable: 0 is the icon, 1 the code, 2 the
        // label; getString gives null when one is unset.
        Drawable weatherIcon = array.getDrawable(0);
        weatherText = array.getString(2);
        weatherCode = array.getString(1);
        weatherIconView.setImageDrawable(weatherIcon);
        weatherTextView.setText(weatherText);
        array.recycle();
    }

    /**
     * Returns the value read at construction; nothing here changes it later.
     */
    public String getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherText() {
        return weatherText;
    }

    /**
     * Checked shows the selected background, a full-opacity icon and the check mark; unchecked
     * swaps the background, drops the icon to 0.5 opacity and removes the check mark from layout
     * with GONE.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            rootLayout.setBackgroundResource(R.drawable.shape_feedback_item);
            weatherTextView.setTextColor(getResources().getColor(R.color.white));
            weatherIconView.setAlpha(1F);
            checkedIconView.setVisibility(VISIBLE);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_feedback_item_unselect);
            weatherTextView.setTextColor(getResources().getColor(R.color.color_80ffffff));
            weatherIconView.setAlpha(0.5F);
            checkedIconView.setVisibility(GONE);
        }
    }
}
