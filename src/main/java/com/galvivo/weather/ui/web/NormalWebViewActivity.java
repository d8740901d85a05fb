/*
 * Shows one web page in a WebView under a title bar, with a share action and an error layout for
 * failed loads. start puts the URL and title into the intent, and createActivity reads them back,
 * configures the WebView through WebViewHelper and loads the page. The two client objects then
 * keep shared fields current: pageUrl is set as each page starts, and url follows the page whose
 * title arrived last, so share and refresh both use the latest page. Each link the page follows
 * goes through WebViewHelper.openUrl, which decides whether the WebView loads it itself.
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import com.galvivo.weather.common.R;
import com.galvivo.weather.common.R2;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.update.WXShareHelper;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.widget.CommonExceptLayout;

public class NormalWebViewActivity extends BaseTitleActivity {

    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R2.id.web_view)
    WebView webView;

    /**
     * Cleared the first time loading reaches 100 percent, so image blocking is switched off once
     * per activity rather than on every later progress callback.
     */
    private boolean imagesBlocked = true;

    /**
     * Starts as the intent URL, then onReceivedTitle replaces it with the WebView's current URL;
     * sharing and the refresh button both read it.
     */
    private String url = null;
    private String pageUrl = null;
    private String title = null;

    /**
     * The extra keys must match the ones createActivity reads; a null or empty URL makes the
     * activity show its error layout at once.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onRightClick() {
        WXShareHelper.shareWeb(this, title, AppConfig.channelName, url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_webview_normal);
        WebViewHelper.setupWebView(this, webView);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("KEY_URL");
            title = intent.getStringExtra("KEY_TITLE");
        }

        setTitleText(title);

        // The error layout wraps the WebView; its refresh action retries with the url field as it
        // is now, which may already point at a later page.
        mExceptLayout = CommonExceptLayout.wrap(webView);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(url);
            }
        });

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        loadPage(url);
    }

    /**
     * Shows the error layout without loading when the URL is null or empty or there is no network;
     * otherwise the client callbacks switch between content and error.
     */
    private void loadPage(String url) {
        if (!TextUtils.isEmpty(url) && ActivityUtils.isNetworkConnected(getContext())) {
            webView.loadUrl(url);
        } else {
            mExceptLayout.showError();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            Logger.d("onPageFinished:" + s);
            super.onPageFinished(webView, s);
            // The share action appears only after a page has finished loading.
            setRightText(R.string.share);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Hides any earlier error view, so a retried load shows the page again once it starts.
            mExceptLayout.showContent();
            pageUrl = s;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Failures of images, scripts and other subresources are ignored; only a failed main
            // document is replaced by the error view.
            if (webResourceRequest.isForMainFrame()) {
                mExceptLayout.showError();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // From API 23 the request-based overload above handles errors, so this one returns
            // here; on older devices every reported error shows the error view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mExceptLayout.showError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (isDestroyed()) {
                return;
            }
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFinishing()) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // openUrl returns true for an http link other than the current page, and the default
            // result lets the WebView follow it; otherwise openUrl has already handed the link to
            // another app or reloaded it, and returning true keeps the WebView from loading it
            // again.
            if (WebViewHelper.openUrl(getContext(), view, url, pageUrl)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isFinishing()) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            String url = request.getUrl().toString();
            if (WebViewHelper.openUrl(getContext(), view, url, pageUrl)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (isDestroyed()) {
                return;
            }

            // The bar is visible only from 1 to 99 percent; at 0 and at 100 it is hidden but still
            // takes the value.
            if (progress > 0 && progress < 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(progress);
            if (progress >= 100 && imagesBlocked) {
                webView.getSettings().setBlockNetworkImage(false);
                imagesBlocked = false;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Records the page URL each time a page reports its title, so the field follows
            // navigation inside the WebView.
            url = view.getUrl();
        }
    };

    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first; back closes the activity only when the
        // stack is empty.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            // Fragment处理Back事件
            return;
        }
        scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clients are detached before destroy so that no callback reaches this activity
            // afterwards.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
