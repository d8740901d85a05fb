package com.galvivo.weather.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Plain spinner dialog without a default message.
 */
public class SimpleProgressDialog extends ProgressDialog {

    public SimpleProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
    }
}
