/*
 * Base for the app's activities. onCreate starts a lifecycle subject, then either relaunches the
 * app through restartApp or builds the screen in createActivity and styles the status bar. Each
 * setContentView override rebinds views, so subclass fields are usable right after the layout is
 * set. Request start and end reach the LoadingCounter through progressTaskStateChanged, and this
 * activity, as its LoadingView, shows or hides the progress dialog. onDestroy emits DESTROY and
 * completes the subject, which ends streams bound through lifecycleTransformer and turns
 * isInLifecycle false.
 */
package com.galvivo.weather.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.galvivo.weather.common.LoadingCounter;
import com.galvivo.weather.common.R;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.presenter.Presenter;
import com.galvivo.weather.utils.StatusBarStyler;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.widget.CommonExceptLayout;
import com.galvivo.weather.widget.CustomProgressDialog;
import com.galvivo.weather.widget.SimpleProgressDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base activity: binds views after setContentView, keeps the presenter and lifecycle events, counts
 * running requests for the progress dialog, styles the status bar and restarts the app from the
 * launcher when needRestartApp says the process lost its state.
 */
public abstract class YZBaseActivity<T extends Presenter> extends AppCompatActivity
        implements ActivityContext, LoadingCounter.LoadingView {

    /**
     * Assigned by subclasses in createActivity and set to null in onDestroy, so code running after
     * destroy sees null.
     */
    protected T mPresenter;
    /**
     * Always this activity. It is set in onCreate, so it is null before then.
     */
    protected Context mContext;
    /**
     * Stays null unless a subclass assigns it, and then onNetworkError and onDataError do nothing.
     */
    protected CommonExceptLayout mExceptLayout;
    /**
     * Built in the field initializer, so it exists before onCreate runs and can take onResume,
     * onPause and request events.
     */
    protected LoadingCounter stateHelper = new LoadingCounter(this);
    /**
     * Created lazily by getProgressDialog and then reused. onDestroy dismisses it if it is still
     * showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until onCreate, and isInLifecycle and lifecycleTransformer treat null as not
     * started.
     */
    private BehaviorSubject<ActivityEvent> lifecycleSubject;
    /**
     * Holds the latest binding, so bindViews can release the old one before binding again.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The subject is created and receives CREATE before the restart check, so a restarting
        // instance still emits DESTROY and completes it in onDestroy.
        lifecycleSubject = BehaviorSubject.create();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // On true, createActivity and initImmersionBar are skipped, so no layout, bound views or
        // presenter exist in this instance.
        if (needRestartApp()) {
            restartApp();
            return;
        }
        createActivity();
        initImmersionBar();
    }

    /**
     * Builds the screen (setContentView, presenter); called from onCreate.
     */
    protected void createActivity() {
    }

    /**
     * True when the process was recreated without the state the screens need.
     */
    public boolean needRestartApp() {
        return false;
    }

    private void restartApp() {
        // getLaunchIntentForPackage can return null. In that case the activity only finishes.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK removes every activity in the task and starts the launch
            // activity as its new root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    protected void initImmersionBar() {
        StatusBarStyler.setStatusBar(this, getStatusBarStyle(), getStatusBarColor(), false);
    }

    public String getStatusBarStyle() {
        // Passed to StatusBarStyler as is. NowAqiActivity returns "STYLE_STATUS_BAR_TRANS"
        // instead.
        return "STYLE_STATUS_BAR_NONE";
    }

    @ColorRes
    public int getStatusBarColor() {
        return R.color.main;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * Unbinding first matters because the previous binding's unbind throws if it runs twice.
     */
    private void bindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateHelper.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stateHelper.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // DESTROY ends the streams bound by lifecycleTransformer. onComplete then makes
        // hasComplete true, so isInLifecycle returns false.
        if (lifecycleSubject != null) {
            lifecycleSubject.onNext(ActivityEvent.DESTROY);
            lifecycleSubject.onComplete();
        }
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling the field keeps unbind from being called again on the same binding, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public boolean isInLifecycle() {
        // True only from onCreate until onDestroy.
        return lifecycleSubject != null && !lifecycleSubject.hasComplete();
    }

    @Override
    public <E> LifecycleTransformer<E> lifecycleTransformer() {
        // Returns null before onCreate. Otherwise it returns a transformer that ends the upstream
        // when DESTROY is emitted.
        if (lifecycleSubject == null) {
            return null;
        }
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    @Override
    public void progressTaskStateChanged(boolean loading, boolean cancelable, Disposable disposable, Object tag) {
        // Only the loading flag chooses start or end. The disposable and tag go to stateHelper
        // unchanged.
        if (loading) {
            stateHelper.onRequestStart(disposable, tag);
        } else {
            stateHelper.onRequestEnd(disposable, tag);
        }
    }

    @Override
    public void showErrorMessage(CharSequence errorMsg, Throwable th) {
        ToastUtils.showToastText(this, errorMsg);
    }

    @CallSuper
    @Override
    public void onNetworkError(Throwable e) {
        if (mExceptLayout != null) {
            mExceptLayout.showNetworkError();
        }
    }

    @CallSuper
    @Override
    public void onDataError(Throwable e) {
        if (mExceptLayout != null) {
            mExceptLayout.showError();
        }
    }

    @Override
    public void showLoadingProgressBar(boolean showLoadingBar) {
        // A finishing activity gets no dialog, and none is created for it.
        if (isFinishing()) {
            return;
        }
        ProgressDialog dialog = getProgressDialog();
        // Show runs only when the dialog is hidden and dismiss only when it is showing, so
        // repeating the same flag does nothing.
        if (showLoadingBar) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Created once, non-cancelable; its type follows AppConfig.pushEnabled as in BaseFragment.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            // The flag is read once, on first creation, so a later change keeps the dialog type
            // already built.
            if (AppConfig.pushEnabled) {
                progressDialog = new CustomProgressDialog(this);
            } else {
                progressDialog = new SimpleProgressDialog(this);
            }
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }
}
