package com.galvivo.weather.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame that takes a content view's place and lays a loading / error panel over it. wrap() hides
 * the content while the panel shows; attach() leaves the content visible under the panel. Tapping
 * the error panel calls the refresh listener.
 */
public class CommonExceptLayout extends FrameLayout {
    private final View contentView;
    private final boolean hideContent;
    private final LinearLayout exceptionLayout;
    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private View.OnClickListener onRefreshListener;

    private CommonExceptLayout(View contentView, boolean hideContent) {
        super(contentView.getContext());
        Context context = contentView.getContext();
        this.contentView = contentView;
        this.hideContent = hideContent;

        exceptionLayout = new LinearLayout(context);
        exceptionLayout.setOrientation(LinearLayout.VERTICAL);
        exceptionLayout.setGravity(Gravity.CENTER);
        exceptionLayout.setBackgroundColor(0x33000000);
        progressBar = new ProgressBar(context);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(0xFFFFFFFF);
        tvMessage.setGravity(Gravity.CENTER);
        exceptionLayout.addView(progressBar);
        exceptionLayout.addView(tvMessage);
        exceptionLayout.setVisibility(View.GONE);
        exceptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error panel retries; a tap while loading does nothing.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    refresh();
                }
            }
        });

        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(this, index, lp);
        }
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(exceptionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static CommonExceptLayout wrap(View contentView) {
        return new CommonExceptLayout(contentView, true);
    }

    public static CommonExceptLayout attach(View contentView) {
        return new CommonExceptLayout(contentView, false);
    }

    public void setOnRefreshListener(View.OnClickListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Shows the loading panel and calls the refresh listener.
     */
    public void refresh() {
        showLoading();
        if (onRefreshListener != null) {
            onRefreshListener.onClick(this);
        }
    }

    public View getExceptionLayout() {
        return exceptionLayout;
    }

    public void showContent() {
        exceptionLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading panel. Over an attached content, which shows its own loading (a WebView's
     * progress bar) and stays visible, it only clears an earlier panel.
     */
    public void showLoading() {
        if (hideContent) {
            showPanel(true, "加载中...");
        } else {
            showContent();
        }
    }

    public void showError() {
        showPanel(false, "加载失败，点击重试");
    }

    public void showNetworkError() {
        showPanel(false, "网络不给力，点击重试");
    }

    private void showPanel(boolean loading, String message) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        tvMessage.setText(message);
        exceptionLayout.setVisibility(View.VISIBLE);
        if (hideContent) {
            contentView.setVisibility(View.GONE);
        }
    }
}
