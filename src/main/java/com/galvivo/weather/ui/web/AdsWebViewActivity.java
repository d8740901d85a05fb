/*
 * Shows a web page in a WebView under a title bar, with an optional bottom banner ad and a share
 * action for some page types. The static start methods pack the URL, title, type and flags into
 * the intent. createActivity reads them back, picks the title, attaches an error panel whose
 * refresh reloads the page, installs both clients and loads the URL. The WebViewClient passes
 * links to WebViewHelper, shows the panel on main-frame errors and offers sharing after load. The
 * WebChromeClient drives the progress bar and lifts the image block.
 */
package com.galvivo.weather.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import com.galvivo.ad.BannerAdView;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.update.WXShareHelper;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.widget.CommonExceptLayout;

public class AdsWebViewActivity extends BaseTitleActivity {

    /**
     * Tracks whether network images are still blocked; it is cleared the first time progress
     * reaches 100, and images are never blocked again here.
     */
    private boolean blockNetworkImage = true;
    private String url = null;
    /**
     * Address of the page now loading, set in onPageStarted and passed to WebViewHelper.openUrl
     * with each link.
     */
    private String currentUrl = null;
    private String type = null;
    private String title = null;
    private boolean showAd = false;
    private boolean canPushShare = false;
    private WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources such as images are ignored; only a failing main document
            // swaps in the error panel.
            if (request.isForMainFrame()) {
                mExceptLayout.showError();
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (isDestroyed()) {
                return;
            }
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFinishing()) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // When openUrl returns true, the default result lets the WebView load url itself. When
            // it returns false, true is returned so the WebView does not load it.
            if (WebViewHelper.openUrl(getContext(), view, url, currentUrl)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and up, the request overload above already handles errors, so this
            // callback only shows the panel on older devices, for any error.
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            mExceptLayout.showError();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isFinishing()) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            // Same decision as the String overload, made with the request's URL.
            String url = request.getUrl().toString();
            if (WebViewHelper.openUrl(getContext(), view, url, currentUrl)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished:" + url);
            super.onPageFinished(view, url);

            // TYPE_FULI and TYPE_RINGTONE pages always get the share button; TYPE_PUSH_URL gets it
            // only when the launcher passed canShare true; other types never do.
            if (TextUtils.equals(type, "TYPE_FULI") || TextUtils.equals(type, "TYPE_RINGTONE")) {
                setRightText(R.string.share);
            } else if (TextUtils.equals(type, "TYPE_PUSH_URL") && canPushShare) {
                setRightText(R.string.share);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress bar shows the loading; the panel only clears a previous error, as in
            // NormalWebViewActivity.
            mExceptLayout.showContent();
            // Updated on each page start, redirects included, so openUrl compares links against
            // the page that is actually loading.
            currentUrl = url;
        }
    };
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitleIn)
    TextView tvTitleIn;
    @BindView(R.id.bottomAdView)
    BannerAdView bottomAdView;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDestroyed()) {
                return;
            }

            // The bar is visible only strictly between 0 and 100. At 0 or 100 it is INVISIBLE, so
            // it keeps its space in the layout.
            if (newProgress > 0 && newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }

            progressBar.setProgress(newProgress);


            // For example, progress 40 leaves images blocked, while 100 unblocks them and clears
            // the flag, so later pages skip this step.
            if (newProgress >= 100) {
                if (blockNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);
                    blockNetworkImage = false;
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * An empty URL or no network shows the error panel without touching the WebView; the panel's
     * refresh calls back here, so a retry after reconnecting loads the page.
     */
    private void loadPage(String url) {
        if (TextUtils.isEmpty(url) || !ActivityUtils.isNetworkConnected(getContext())) {
            mExceptLayout.showError();
            return;
        }
        webView.loadUrl(url);
    }

    public static void start(Context context, String url, String title, String type, boolean showAd) {
        Intent intent = new Intent(context, AdsWebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_SHOW_AD", showAd);
        context.startActivity(intent);
    }

    /**
     * Always tagged TYPE_PUSH_URL; canShare becomes canPushShare and decides whether the share
     * button appears after a load.
     */
    public static void startPushUrl(Context context, String url, String title, boolean showAd, boolean canShare) {
        Intent intent = new Intent(context, AdsWebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_TYPE", "TYPE_PUSH_URL");
        intent.putExtra("KEY_SHOW_AD", showAd);
        intent.putExtra("KEY_CAN_PUSH_SHARE", canShare);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Types without a branch below share a blank title and description. The shared link is
        // always the starting url, not the page the user navigated to.
        String title = "";
        String desc = "";
        if (TextUtils.equals(type, "TYPE_FULI")) {
            title = getString(R.string.share_ads_title);
            desc = getString(R.string.share_ads_description);
        } else if (TextUtils.equals(type, "TYPE_RINGTONE")) {
            title = !TextUtils.isEmpty(this.title) ? this.title : "音乐彩铃";
            desc = "好听、更新快、音乐多的音乐彩铃平台!";
        } else if (TextUtils.equals(type, "TYPE_PUSH_URL")){
            title = !TextUtils.isEmpty(this.title) ? this.title : "";
            desc = getString(R.string.share_description);
        }
        WXShareHelper.shareWeb(AdsWebViewActivity.this, title, desc, url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void createActivity() {
        super.createActivity();

        setContentView(R.layout.activity_webview_main);

        // The clients are installed further down, only after mExceptLayout exists, because their
        // callbacks call it.
        WebViewHelper.setupWebView(this, webView);
        Intent intent = getIntent();


        url = intent.getStringExtra("KEY_URL");

        type = intent.getStringExtra("KEY_TYPE");
        title = intent.getStringExtra("KEY_TITLE");
        showAd = intent.getBooleanExtra("KEY_SHOW_AD", false);
        canPushShare = intent.getBooleanExtra("KEY_CAN_PUSH_SHARE", false);
        // A title from the intent wins; otherwise TYPE_FULI and TYPE_RINGTONE get fixed titles,
        // and any other type gets a generic one.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else if (TextUtils.equals(type, "TYPE_FULI")) {
            setTitleText("我的福利");
            setTitleBarVisible(true);

        } else if (TextUtils.equals(type, "TYPE_RINGTONE")) {
            setTitleText(getString(R.string.music_ringtone));
        } else {
            setTitleText("网页");
        }
        tvTitleIn.setVisibility(View.GONE);
        // Must come before the clients are set and loadPage runs, because both use mExceptLayout.
        mExceptLayout = CommonExceptLayout.attach(webView);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(url);
            }
        });

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        loadPage(url);
        // Only for URLs containing "video": the swipe-back edge widens to 50dp with mode 49, and
        // the banner is told not to recycle.
        if (url != null && url.contains("video")) {
            getSwipeBackLayout().setSwipeMode(49);
            getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 50.0F));
            bottomAdView.setNeedRecycle(false);
        }
        // Ads load only when the launcher asked for them; pushed URLs use a different ad id from
        // all other types.
        if (showAd) {
            if (TextUtils.equals(type, "TYPE_PUSH_URL")) {
                bottomAdView.loadAd("112015");
            } else {
                bottomAdView.loadAd("112014");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops any fragment, then walks back through WebView history, and only then
        // closes the activity.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing the clients first keeps late callbacks from reaching this finishing activity's
        // views.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
