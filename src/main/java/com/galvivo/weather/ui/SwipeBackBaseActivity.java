package com.galvivo.weather.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvivo.weather.presenter.Presenter;

/**
 * Base of the detail screens: the window content sits in a SwipeBackLayout, so a swipe from the
 * left edge closes the screen.
 */
public abstract class SwipeBackBaseActivity<T extends Presenter> extends BaseActivity<T> {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.attachToActivity(this);
        }
        return swipeBackLayout;
    }

    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinish();
    }
}
