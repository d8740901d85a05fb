package com.hjq.toast.style;

import android.view.Gravity;

/**
 * Stand-in for the toast library's default style com.hjq.toast.style.ToastBlackStyle (see
 * com.hjq.toast.ToastUtils): the placement the app overrides.
 */
public class ToastBlackStyle {

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getXOffset() {
        return 0;
    }

    public int getYOffset() {
        return 0;
    }
}
