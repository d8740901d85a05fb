/*
 * Wraps the hjq toast library and shows messages at the bottom center of the screen.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.galvivo.weather.YZApplication;

import com.hjq.toast.style.ToastBlackStyle;

public class ToastUtils {

    /**
     * Sets bottom-centred gravity. Both show methods rerun this whenever the library's getToast() returns null,
     * before displaying anything.
     */
    public static void initToast() {
        com.hjq.toast.ToastUtils.init(YZApplication.getInstance());
        com.hjq.toast.ToastUtils.initStyle(new ToastBlackStyle() {
            @Override
            public int getGravity() {
                return Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            }
        });
    }

	public static void showToastById(Context context, @StringRes int msgId) {
        // The null check makes initialization lazy, so a toast works even if initToast was never
        // called at startup.
        if (com.hjq.toast.ToastUtils.getToast() == null) {
            initToast();
        }
        com.hjq.toast.ToastUtils.show(msgId);
	}

	public static void showToastText(Context context, CharSequence text) {
        if (com.hjq.toast.ToastUtils.getToast() == null) {
            initToast();
        }
        // Same lazy initialization as showToastById, for literal text instead of a string
        // resource.
        com.hjq.toast.ToastUtils.show(text);
	}

}
