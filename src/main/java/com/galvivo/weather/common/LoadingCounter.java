package com.galvivo.weather.common;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the requests a screen has running and keeps its loading bar shown while any of them runs;
 * while the screen is paused the bar is hidden and shown again on resume if requests still run.
 */
public class LoadingCounter {

    /**
     * The screen side: shows or hides its loading bar.
     */
    public interface LoadingView {
        void showLoadingProgressBar(boolean show);
    }

    private final LoadingView loadingView;
    private final Set<Object> running = new HashSet<>();
    private boolean paused;

    public LoadingCounter(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    private static Object key(Object disposable, Object tag) {
        return disposable != null ? disposable : tag;
    }

    public void onRequestStart(Object disposable, Object tag) {
        boolean wasIdle = running.isEmpty();
        running.add(key(disposable, tag));
        if (wasIdle && !paused) {
            loadingView.showLoadingProgressBar(true);
        }
    }

    public void onRequestEnd(Object disposable, Object tag) {
        if (running.remove(key(disposable, tag)) && running.isEmpty() && !paused) {
            loadingView.showLoadingProgressBar(false);
        }
    }

    public void onPause() {
        paused = true;
        if (!running.isEmpty()) {
            loadingView.showLoadingProgressBar(false);
        }
    }

    public void onResume() {
        paused = false;
        if (!running.isEmpty()) {
            loadingView.showLoadingProgressBar(true);
        }
    }
}
