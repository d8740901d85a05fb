package com.galvivo.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvivo.weather.utils.PrefsUtils;

/**
 * TextView whose text size follows the app's own font setting: with big font on, the size from the
 * layout is multiplied by the stored font scale.
 */
public class YZScaledTextView extends AppCompatTextView {

    public YZScaledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PrefsUtils.isBigFont(context)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * PrefsUtils.getFontScale(context));
        }
    }
}
