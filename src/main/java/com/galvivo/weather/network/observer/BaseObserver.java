/*
 * Base RxJava observer that turns a request's life into UI feedback: onSubscribe starts progress
 * on a LoadingView, onNext hands the value to the subclass's onSuccess, and onComplete or onError
 * stop progress. On error it can also pass the throwable to ErrorHandler with the NetworkErrorView
 * and show a toast or an error message, then it records the message and code to analytics. Three
 * flags, set through chained setters before subscribing, decide whether progress, error display
 * and ErrorHandler run. Calls to the LoadingView are skipped while a still-reachable lifecycle
 * owner reports that it is not in its lifecycle.
 */
package com.galvivo.weather.network.observer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.galvivo.weather.api.ErrorHelper;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.network.exception.NetworkNotConnectedException;
import com.galvivo.weather.ui.ActivityContext;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.ErrorHandler;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.widget.NetworkErrorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseObserver<T> implements Observer<T> {

    private static final Object defaultTag = null;

    private boolean showProgress = true;
    private boolean showErrorMessage = true;
    private boolean reportEnabled = true;

    /**
     * Held weakly so a pending request does not keep the owner reachable; once the reference is
     * cleared, the checks below treat it like an active owner and still call the LoadingView.
     */
    private final WeakReference<LifecycleOwner> lifecycleOwnerRef;

    private final NetworkErrorView widget;
    private final Context context;
    private final LoadingView loadingView;

    private boolean cancelable = true;

    /**
     * Handed to LoadingView with both the start and the stop of progress; it begins as defaultTag,
     * which is null.
     */
    private Object tag = defaultTag;

    /**
     * Saved in onSubscribe so hideProgress can give LoadingView the same Disposable it received
     * when progress started.
     */
    private Disposable disposable;

    private void reportException(Throwable e) {
        try {
            String msg = ErrorHelper.getErrorMessage(e);
            String code = ErrorHelper.getErrorCode(e);
            Map<String, String> map = new HashMap<>();
            // Only non-empty values are added, so an error with an empty message but a code
            // produces a map holding just responseCode.
            if (!TextUtils.isEmpty(msg)) {
                map.put("exceptionMsg", msg);
            }
            if (!TextUtils.isEmpty(code)) {
                map.put("responseCode", code);
            }
            AnalyticsUtils.trackEvent("EVENT_ID_ERROR_MESSAGE", map);
            AnalyticsUtils.reportError(context, e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Object getTag() {
        return tag;
    }

    protected void showError(Throwable e) {
        // A missing connection is shown as a toast through the context, and every other error goes
        // to the LoadingView.
        if (e instanceof NetworkNotConnectedException) {
            String errMsg = ErrorHelper.getErrorMessage(e);
            ToastUtils.showToastText(context, errMsg);
        } else {
            try {
                LifecycleOwner lifecycleOwner = lifecycleOwnerRef.get();
                String msg = ErrorHelper.getErrorMessage(e);
                if (lifecycleOwner == null || lifecycleOwner.isInLifecycle()) {
                    loadingView.showErrorMessage(msg, e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void hideProgress() {
        try {
            LifecycleOwner lifecycleOwner = lifecycleOwnerRef.get();
            if (lifecycleOwner == null || lifecycleOwner.isInLifecycle()) {
                // Mirrors the start call in onSubscribe, passing false with the same cancelable
                // flag, Disposable and tag.
                loadingView.progressTaskStateChanged(false, isCancelable(), disposable, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(T response);

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isShowErrorMessage() {
        return showErrorMessage;
    }

    public BaseObserver<T> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public BaseObserver<T> setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
        return this;
    }

    public BaseObserver<T> setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }


    /**
     * Context, LoadingView, owner and error view are all null here, so the three flags must stay
     * off for onSubscribe, onComplete and onError to leave the UI alone.
     */
    public BaseObserver() {
        this.lifecycleOwnerRef = null;
        this.context = null;
        this.loadingView = null;
        this.widget = null;
        setShowProgress(false);
        setShowErrorMessage(false);
        setReportEnabled(false);
    }

    public BaseObserver(Context appContext, @NonNull LoadingView loadingView, LifecycleOwner lifecycleOwner, NetworkErrorView errorView) {
        this.lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
        this.context = appContext;
        this.loadingView = loadingView;
        this.widget = errorView;
    }

    /**
     * The single ActivityContext serves as context source, LoadingView, LifecycleOwner and
     * NetworkErrorView at once.
     */
    public BaseObserver(@NonNull ActivityContext activityContext) {
        this(activityContext.getContext(), activityContext, activityContext, activityContext);
    }

    @CallSuper
    @Override
    public void onComplete() {
        // Progress is hidden only when the same flag let onSubscribe show it.
        if (isShowProgress()) {
            hideProgress();
        }
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        // Steps run as optional stack trace, ErrorHandler, error display, progress stop and then
        // analytics; the outer catch keeps any failure here from propagating back into the stream.
        try {
            if (AppConfig.logEnabled) {
                e.printStackTrace();
            }
            if (reportEnabled) {
                ErrorHandler.handleError(widget, e);
            }
            if (isShowErrorMessage()) {
                showError(e);
            }
            if (isShowProgress()) {
                hideProgress();
            }
            reportException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onNext(T response) {
        try {
            // An exception thrown by onSuccess becomes an onError call, so a failure while
            // handling a good value gets the normal error handling; throwIfFatal first rethrows
            // fatal errors such as VirtualMachineError.
            onSuccess(response);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            onError(e);
        }
    }

    @CallSuper
    @Override
    public void onSubscribe(Disposable d) {
        // Stored before progress starts so hideProgress can hand the same Disposable back.
        disposable = d;
        // The null check matters for the no-argument constructor, where loadingView is null.
        if (isShowProgress() && loadingView != null) {
            try {
                loadingView.progressTaskStateChanged(true, isCancelable(), d, getTag());
            } catch (Exception e) {
                // A failure while starting progress is routed to onError, which then also runs
                // hideProgress.
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }
    }
}
