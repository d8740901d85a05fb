/*
 * Blocks repeated taps by disabling a view and re-enabling it on the main thread 1500 ms later
 * through an RxJava timer.
 */
package com.galvivo.weather.utils;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * 点击相关
 */
public class ClickUtils {
    /**
     * 按钮点击之后的禁用状态 1500 毫秒
     */
    @SuppressLint("CheckResult")
    public static void disableTemporarily(final View v) {
        v.setEnabled(false);
        // The timer's subscription is not kept, so it cannot be cancelled. The view is re-enabled
        // after 1500 ms even if other code disabled it in the meantime, and it stays referenced
        // until then.
        io.reactivex.Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        v.setEnabled(true);
                    }
                });
    }
}
