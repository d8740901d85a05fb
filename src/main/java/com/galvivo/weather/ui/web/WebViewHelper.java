/*
 * Applies shared WebView settings and routes link clicks: setupWebView runs once per WebView
 * before anything is loaded, and openUrl decides for each link whether the WebView loads it,
 * another app opens it, or the current page is reloaded.
 */
package com.galvivo.weather.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;

import com.galvivo.weather.common.DeviceInfo;

import java.util.Objects;

public class WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Context context, WebView wv) {
        WebSettings settings = wv.getSettings();

        // 启用 DOM 存储支持
        settings.setDomStorageEnabled(true);

        // 启用缓存
        settings.setAppCacheEnabled(true);

        // 设置缓存路径
        settings.setAppCachePath(Objects.requireNonNull(context.getCacheDir().getAbsolutePath()));

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 启用触摸缩放
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);

        // 启用 JavaScript
        settings.setJavaScriptEnabled(true);

        // 启用图片显示
        settings.setBlockNetworkImage(false);

        // 允许访问文件
        settings.setAllowFileAccess(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadsImagesAutomatically(true);

        // Text zoom follows the device font scale once DeviceInfo is initialized, cut to a whole
        // percent, so a scale of 1.5 gives 150; otherwise it is 100.
        if (DeviceInfo.initialized) {
            settings.setTextZoom((int) (DeviceInfo.fontScale * 100));
        } else {
            settings.setTextZoom(100);
        }

        // Android 5.0 以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 移除系统默认注入的 JavaScript 接口
        wv.removeJavascriptInterface("searchBoxJavaBridge_");
        wv.removeJavascriptInterface("accessibility");
        wv.removeJavascriptInterface("accessibilityTraversal");

        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 设置为使用屏幕布局
        settings.setLoadWithOverviewMode(true);
        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /**
     * Returns true only for a link starting with http that differs from currentUrl, which tells
     * the caller to let the WebView load it. In every other case, including a thrown exception, it
     * returns false after acting on the link itself.
     */
    public static boolean openUrl(Context context, final WebView webView, String url, String currentUrl) {
        Logger.d("url:"+url);
        try {
            // Links ending in .apk are handed to the system viewer, so the package is fetched
            // outside the WebView.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (url.startsWith("https") || url.startsWith("http")) {
                // A link to the page already shown is reloaded here; a null currentUrl counts as
                // different.
                if(currentUrl != null && currentUrl.equals(url)){
                    webView.loadUrl(url);
                }else {
                    return true;
                }
            } else {
                // Any other scheme, such as tel: or mailto:, goes to whatever app handles it; if
                // none does, the exception is caught and the link still counts as handled.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                webView.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
