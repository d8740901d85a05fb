/*
 * A smaller variant of the feedback option: it inflates a label and a check mark, reads the code
 * and label through the same FeedbackItemView styleable, and shows selection only by whether the
 * check mark has an image.
 */
package com.galvivo.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvivo.weather.meng.R;

public class FeedbackLittleItemView extends LinearLayout {

    private ImageView checkedIconView;
    private TextView weatherTextView;
    private String weatherCode;
    private String weatherText;

    public FeedbackLittleItemView(Context context) {
        this(context, null);
    }

    public FeedbackLittleItemView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public FeedbackLittleItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_feedback_little_item, this);
        weatherTextView = findViewById(R.id.tvWeather);
        checkedIconView = findViewById(R.id.ivChecked);
        // Index 0 of that styleable, the icon, is not read, and no icon view is looked up here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FeedbackItemView);
        weatherText = array.getString(2);
        weatherCode = array.getString(1);
        // A label attribute left unset gives null here, so the label shows empty.
        weatherTextView.setText(weatherText);
        array.recycle();
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            checkedIconView.setImageResource(R.drawable.checked);
        } else {
            // Clearing the drawable keeps the image view visible but empty instead of hiding it.
            checkedIconView.setImageDrawable(null);
        }
    }
}
