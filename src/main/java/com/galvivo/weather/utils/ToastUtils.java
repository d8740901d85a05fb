package com.galvivo.weather.utils;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.galvivo.weather.YZApplication;

import c.b.a.g;
import c.b.a.i.a_2;

public class ToastUtils {

    /**
     * Sets bottom-centred gravity. Both show methods rerun this whenever g.c() returns null,
     * before displaying anything.
     */
    public static void initToast() {
        g.d(YZApplication.getInstance());
        g.e(new a_2() {
            @Override
            public int getGravity() {
                return Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            }
        });
    }

	public static void showToastById(Context context, @StringRes int msgId) {
        if (g.c() == null) {
            initToast();
        }
        g.j(msgId);
	}

	public static void showToastText(Context context, CharSequence text) {
        if (g.c() == null) {
            initToast();
        }
        g.k(text);
	}

}
