/*
 * Styles the status bar of an Activity or a Fragment through ImmersionBar, based on a style-name
 * string. Both methods follow the same order. NONE returns without any change. Otherwise a builder
 * with navigation-bar handling disabled gets the white, blue, transparent or caller-colour style.
 * lightStatusBar may then switch to dark icons, and init applies everything. The fragment version
 * also disables colour transform and keyboard handling, and fits system windows for the blue
 * style.
 */
package com.galvivo.weather.utils;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.galvivo.weather.common.R;

public class StatusBarStyler {

    /**
     * 设置状态栏样式
     */
    public static void setStatusBar(Activity activity, String statusBarType, @ColorRes int colorId, boolean lightStatusBar) {

        //NONE 样式不做任何处理
        if ("STYLE_STATUS_BAR_NONE".equals(statusBarType)) {
            // Returns before ImmersionBar is touched, so whatever the window already has stays as
            // it is.
            return;
        }

        //默认只处理状态栏，导航栏不做修改
        ImmersionBar immersionBar = ImmersionBar.with(activity)
                .navigationBarEnable(false);
        //设置白色背景深色字体的状态栏
        if ("STYLE_STATUS_BAR_WHITE".equals(statusBarType)
                && ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true);
            // Dark navigation icons are requested only where the device supports them.
            if (ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.navigationBarDarkIcon(true);
            }
            //设置蓝色背景白色字体的状态栏
        } else if ("STYLE_STATUS_BAR_BLUE".equals(statusBarType)) {
            // Uses the app's main colour as background with light status text.
            immersionBar
                    .statusBarColor(R.color.main)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false);
            //设置透明状态栏
        } else if ("STYLE_STATUS_BAR_TRANS".equals(statusBarType)) {
            immersionBar
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false);
        } else {
            // Also reached for WHITE on devices without dark status-bar font support, so they get
            // colorId with light text instead of a white bar.
            immersionBar.statusBarColor(colorId)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false);
        }
        //需要时强制使用深色状态栏字体
        if (lightStatusBar && ImmersionBar.isSupportStatusBarDarkFont()) {
            // Runs after the style branch, so it overrides the light text of the other styles; for
            // example, TRANS with lightStatusBar true ends as a transparent bar with dark icons.
            immersionBar.statusBarDarkFont(true);
            if (ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.navigationBarDarkIcon(true);
            }
        }
        // Nothing set on the builder takes effect until init is called.
        immersionBar.init();
    }

    /**
     * 设置 Fragment 的状态栏样式
     */
    public static void setFragmentStatusBar(Fragment fragment, String statusBarType, @ColorRes int colorId, boolean lightStatusBar) {

        //NONE 样式不做任何处理
        if ("STYLE_STATUS_BAR_NONE".equals(statusBarType)) {
            return;
        }

        //默认只处理状态栏，导航栏不做修改
        ImmersionBar immersionBar = ImmersionBar.with(fragment)
                .statusBarColorTransformEnable(false)
                .navigationBarEnable(false)
                .keyboardEnable(false);
        //设置白色背景深色字体的状态栏
        if ("STYLE_STATUS_BAR_WHITE".equals(statusBarType)
                && ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true);
            if (ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.navigationBarDarkIcon(true);
            }
            //设置蓝色背景白色字体的状态栏
        } else if ("STYLE_STATUS_BAR_BLUE".equals(statusBarType)) {
            // Only the fragment's blue style asks ImmersionBar to fit system windows.
            immersionBar.statusBarColor(R.color.main)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .fitsSystemWindows(true);
            //设置透明状态栏
        } else if ("STYLE_STATUS_BAR_TRANS".equals(statusBarType)) {
            immersionBar
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false);
        } else {
            // The same fallback as the activity version, including WHITE on devices without dark
            // font support.
            immersionBar.statusBarColor(colorId)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false);
        }
        //需要时强制使用深色状态栏字体
        if (lightStatusBar && ImmersionBar.isSupportStatusBarDarkFont()) {
            // As in the activity version, lightStatusBar wins over the chosen style wherever dark
            // font is supported.
            immersionBar.statusBarDarkFont(true);
            if (ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.navigationBarDarkIcon(true);
            }
        }
        // Applies the fragment's builder; nothing before this call changes the bar.
        immersionBar.init();
    }
}
