/*
 * Shows one web page in a WebView with a progress bar, a loading and error overlay, and an
 * optional bottom banner ad, and shares the current page via WXShareHelper. start puts the URL and
 * title in the intent; createActivity reads them, attaches the overlay and both clients, then
 * loads. The WebViewClient drives the overlay and records pageUrl so that WebViewHelper.openUrl
 * can route links. The WebChromeClient drives the progress bar and overwrites url and title, which
 * the share button and the retry button then use. Pause, resume and destroy are forwarded to the
 * WebView.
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
import android.widget.LinearLayout;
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
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.widget.CommonExceptLayout;

public class NewsDetailWebViewActivity extends BaseTitleActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.tvTitleIn)
    TextView tvTitleIn;
    @BindView(R.id.bottomAdView) BannerAdView bottomAdView;

    /**
     * Starts true and is cleared the first time progress reaches 100, so network images are
     * unblocked only once per activity.
     */
    private boolean blockImages = true;

    /**
     * Starts as the intent URL, then holds the WebView's URL at each title update; both the retry
     * button and sharing read it.
     */
    private String url = null;
    /**
     * URL of the page now loading, passed to WebViewHelper.openUrl with every link that is
     * followed.
     */
    private String pageUrl = null;
    private String title = null;

    private WebViewClient webViewClient = new WebViewClient(){
        // 页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished:" + url);
            super.onPageFinished(view, url);

            // The share action appears only once a page has finished loading.
            setRightText(R.string.share);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mExceptLayout.showLoading();
            pageUrl = url;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isFinishing())
                return super.shouldOverrideUrlLoading(view, request);

            String url = request.getUrl().toString();
            // When openUrl returns false the load is consumed here; otherwise the default
            // WebViewClient decision applies, through the string overload.
            boolean shouldOverride = WebViewHelper.openUrl(getContext(), view, url, pageUrl);
            return shouldOverride ?  super.shouldOverrideUrlLoading(view, url) : true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFinishing())
                return super.shouldOverrideUrlLoading(view, url);

            boolean shouldOverride = WebViewHelper.openUrl(getContext(), view, url, pageUrl);
            return shouldOverride ?  super.shouldOverrideUrlLoading(view, url) : true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and up the request-based overload below reports errors, so this one
            // returns early to avoid showing the error view twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return;
            mExceptLayout.showError();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources such as images are ignored; only a main-page failure shows the
            // error view.
            if (request.isForMainFrame())
                mExceptLayout.showError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Once destroyed nothing is done; otherwise the default handling applies, which
            // cancels the load.
            if (isDestroyed()) {
                return;
            }
            super.onReceivedSslError(view, handler, error);
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDestroyed()) {
                return;
            }

            // The bar is visible only strictly between 0 and 100; at 0 or at 100 it is hidden but
            // still receives the value.
            if (newProgress > 0 && newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(newProgress);
            if (newProgress >= 100 && blockImages) {
                webView.getSettings().setBlockNetworkImage(false);
                blockImages = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleText(title);

            // The page's own title replaces the one from the intent for both the title bar and
            // sharing.
            NewsDetailWebViewActivity.this.url = view.getUrl();
            NewsDetailWebViewActivity.this.title = title;
        }

    };

    private void loadPage(String url) {
        // An empty URL or no network shows the error view without trying to load; the retry button
        // calls this again with the current url.
        if ( !TextUtils.isEmpty(url) && ActivityUtils.isNetworkConnected(getContext()))
            webView.loadUrl(url);
        else
            mExceptLayout.showError();
    }

    public static void start(Context context, String url, String title){
        Intent intent = new Intent(context, NewsDetailWebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        // An empty title is replaced with a fixed label, so the title bar is never blank.
        intent.putExtra("KEY_TITLE", TextUtils.isEmpty(title) ? "资讯详情" : title);
        context.startActivity(intent);
    }

    @Override
    public void onTitleBack() {
        finish();
    }

    @Override
    public void onRightClick() {
        WXShareHelper.shareWeb(this, title, getString(R.string.share_description),
                url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_webview_main);
        // WebView settings are applied before any page loads.
        WebViewHelper.setupWebView(this, webView);
        Intent i = getIntent();
        if ( i != null) {
            url = i.getStringExtra("KEY_URL");
            title = i.getStringExtra("KEY_TITLE");
        }
        setTitleText(title);
        tvTitleIn.setVisibility(View.GONE);
        // The overlay must be attached before loadPage, because onPageStarted and the error
        // callbacks call into it.
        mExceptLayout = CommonExceptLayout.attach(webView);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(url);
            }
        });

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // 加载页面
        loadPage(url);
        // URLs containing "video" get a different swipe-back mode and a 50 dp edge, and the ad
        // view is told not to recycle.
        if (url != null && url.contains("video")) {
            getSwipeBackLayout().setSwipeMode(49);
            getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 50.0F));
            bottomAdView.setNeedRecycle(false);
        }
        // The ad is either loaded under a fixed id or hidden entirely, depending on the stored
        // preference.
        if (AppPreferences.shouldShowNewsDetailAd(getContext())) {
            bottomAdView.loadAd("122002");
        } else {
            bottomAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A pending fragment on the back stack is popped first; the activity closes only when none
        // remains.
        if (getSupportFragmentManager().popBackStackImmediate())
            return;

        scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {

        if (webView != null) {
            // The WebView is destroyed before the base onDestroy runs.
            webView.destroy();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null checks guard against the view having already been unbound.
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }
}
