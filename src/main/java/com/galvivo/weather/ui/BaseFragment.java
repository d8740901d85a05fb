/*
 * Base fragment for presenter-driven screens. onCreateView inflates getLayoutId() and binds it
 * with ButterKnife, or falls back to createContentView(). A BehaviorSubject tracks the lifecycle
 * so that Rx requests end on DESTROY. Loading state is counted by a LoadingCounter and shown on an
 * optional SwipeRefreshLayout, which also drives onRefreshData. The status-bar style is reapplied
 * whenever the fragment is shown again.
 */
package com.galvivo.weather.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;
import com.galvivo.weather.common.LoadingCounter;
import com.galvivo.weather.common.R;
import com.galvivo.weather.common.R2;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.presenter.Presenter;
import com.galvivo.weather.utils.StatusBarStyler;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.widget.CommonExceptLayout;
import com.galvivo.weather.widget.CustomProgressDialog;
import com.galvivo.weather.widget.SimpleProgressDialog;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<T extends Presenter> extends SimpleImmersionFragment
        implements ActivityContext, LoadingCounter.LoadingView {
    protected Context context;

    protected Unbinder unbinder;
    protected T presenter;
    /**
     * Created in onCreate and nulled in onDestroy, so it is null outside that window;
     * isInLifecycle and lifecycleTransformer both rely on this.
     */
    private BehaviorSubject<FragmentEvent> lifecycleSubject;

    //加载提示
    protected LoadingCounter stateHelper = new LoadingCounter(this);
    private ProgressDialog progressDialog;
    protected YZBaseActivity activity;
    protected CommonExceptLayout exceptLayout;
    private boolean destroyed;

    /**
     * Nullable because a layout need not contain the refresh view; whether it is present decides
     * if loading shows as the refresh spinner or is passed to the host activity.
     */
    @Nullable
    @BindView(R2.id.mSwipeRefresh)
    protected SwipeRefreshLayout mSwipeRefresh;

    @Override
    public void initImmersionBar() {
        StatusBarStyler.setFragmentStatusBar(this, getStatusBarStyle(), getMainColor(), isTransparentStatusBar());
    }

    /**
     * 刷新逻辑
     */
    private void initRefresh() {
        if (mSwipeRefresh != null) {
            //刷新进度颜色
            mSwipeRefresh.setColorSchemeResources(R.color.progress);
            bindRefreshListener();
        }
    }

    /**
     * Skipped while presenter is still null at bind time, so a subclass that assigns its presenter
     * later must call this again for pull-to-refresh to work.
     */
    protected void bindRefreshListener() {
        if (presenter != null && mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onRefreshData();
                }
            });
        }
    }

    /**
     * 是否是透明状态栏
     *
     * @return false 普通 true 透明
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }

    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_NONE";
    }

    /**
     * 刷新数据
     */
    protected void onRefreshData() {

    }

    @Override
    public boolean isInLifecycle() {
        return lifecycleSubject != null && !lifecycleSubject.hasComplete();
    }


    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        // Returns null before onCreate or after onDestroy, so callers must handle a missing
        // transformer.
        if (lifecycleSubject == null) {
            return null;
        }
        Logger.d("取消请求：BaseFragment");
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }

    public void bindViews(View view) {
        // Releases an earlier binding so that rebinding to a fresh view leaves nothing attached to
        // the old one.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        initRefresh();
    }

    protected String getTitle() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject = BehaviorSubject.create();
        // initData runs here and again in onCreateView when presenter is still null, so
        // implementations must tolerate being called twice.
        initData();
    }

    @Override
    public void onDestroy() {
        if (lifecycleSubject != null) {
            // Emitting DESTROY before clearing the field ends every stream bound through
            // lifecycleTransformer.
            lifecycleSubject.onNext(FragmentEvent.DESTROY);
            lifecycleSubject = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        destroyed = true;
        presenter = null;
        super.onDestroy();
    }


    public void initData() {
    }

    /**
     * Hook for subclasses that act when their page is first shown.
     */
    public void onFirstShow() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (YZBaseActivity) getActivity();

        View contentView;
        int layoutId = getLayoutId();
        // A zero layout id means the subclass builds its view in code through createContentView,
        // and no ButterKnife binding or refresh setup happens.
        if (layoutId != 0) {
            contentView = inflater.inflate(layoutId, container, false);
            bindViews(contentView);
        } else {
            contentView = createContentView();
        }
        // Second chance for subclasses whose initData in onCreate did not create a presenter.
        if (presenter == null) {
            initData();
        }
        return contentView;
    }

    protected View createContentView() {
        return null;
    }

    @CallSuper
    @Override
    public void onDataError(Throwable e) {
        if (exceptLayout != null) {
            exceptLayout.showError();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-styles the status bar when shown, because other fragments in the same activity may
        // have set a different style while this one was hidden.
        if (!hidden) {
            initImmersionBar();
        }
    }

    @CallSuper
    @Override
    public void onNetworkError(Throwable e) {
        if (exceptLayout != null) {
            exceptLayout.showNetworkError();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded to the LoadingCounter, and the page end is reported under getTitle() so that
        // it pairs with the start reported in onResume.
        stateHelper.onPause();
        MobclickAgent.onPageEnd(getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        stateHelper.onResume();
        MobclickAgent.onPageStart(getTitle());
    }

    @Override
    public void progressTaskStateChanged(boolean loading, boolean networkError, Disposable disposable, Object tag) {
        // Request starts and ends are counted by the LoadingCounter, keyed by disposable and tag,
        // rather than toggling the spinner directly.
        if (loading) {
            stateHelper.onRequestStart(disposable, tag);
        } else {
            stateHelper.onRequestEnd(disposable, tag);
        }
    }

    @Override
    public void showErrorMessage(CharSequence errorMsg, Throwable th) {
        ToastUtils.showToastText(getActivity(), errorMsg);
    }

    @Override
    public void showLoadingProgressBar(boolean showLoadingBar) {
        // With a refresh layout, its spinner serves as the loading indicator. Otherwise the
        // request goes to the host activity and is dropped if the host isn't a YZBaseActivity.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(showLoadingBar);
        } else {
            showLoadingView(showLoadingBar);
        }
    }

    protected void showLoadingView(boolean showLoadingBar) {
        FragmentActivity activity = getActivity();
        if (activity instanceof YZBaseActivity) {
            ((YZBaseActivity) activity).showLoadingProgressBar(showLoadingBar);
        }
    }

    public ProgressDialog getLoadingView() {
        FragmentActivity activity = getActivity();
        // Created once and then reused; the host activity's dialog is preferred, so that both
        // share one instance.
        if (progressDialog == null) {
            if (activity instanceof YZBaseActivity) {
                progressDialog = ((YZBaseActivity) activity).getProgressDialog();
            } else {
                // AppConfig.pushEnabled chooses between the two standalone dialog types; both are
                // made non-cancelable, so the user can't dismiss a running task's dialog.
                if (AppConfig.pushEnabled) {
                    progressDialog = new CustomProgressDialog(getContext());
                    progressDialog.setCancelable(false);
                } else {
                    progressDialog = new SimpleProgressDialog(getContext());
                    progressDialog.setCancelable(false);
                }
            }
        }
        return progressDialog;
    }

    @ColorRes
    public int getMainColor() {
        return R.color.main;
    }
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }
}
