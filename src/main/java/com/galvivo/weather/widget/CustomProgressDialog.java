package com.galvivo.weather.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loading dialog with a spinner and a "loading" message; the message can be replaced
 * (setMessage).
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
        setMessage("加载中...");
    }
}
