/*
 * Applies the shared handling for API responses: each response is checked against the owner's
 * lifecycle and against its own success flag, and the chain subscribes on the IO scheduler and
 * delivers on the Android main thread. A successful response passes through unchanged. A failed
 * response becomes an error built by RespCodeException. A response that arrives after the owner is
 * gone or inactive is dropped, so the stream completes with no value. If the owner is still
 * reachable when apply runs and supplies a LifecycleTransformer, that transformer is composed last
 * to tie the stream to the owner.
 */
package com.galvivo.weather.network.transformer;

import com.galvivo.weather.network.observer.LifecycleOwner;
import com.galvivo.weather.model.BaseResponseModel;
import com.galvivo.weather.network.exception.RespCodeException;
import com.galvivo.weather.network.exception.ResponseErrorException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ResponseLifecycleTransformer<T extends BaseResponseModel> implements ObservableTransformer<T, T> {

    private WeakReference<LifecycleOwner> lifecycleRef;

    private RespCodeException responseException;

    public ResponseLifecycleTransformer(LifecycleOwner lifecycleOwner) {
        this.lifecycleRef = new WeakReference<>(lifecycleOwner);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> observable = upstream
                .flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T response) throws Exception {
                        // Responses for an owner that is gone or no longer in its lifecycle are dropped
                        if (lifecycleRef != null && lifecycleRef.get() != null && lifecycleRef.get().isInLifecycle()) {
                            // Reaching here means the owner is reachable and active, and only then
                            // does the success flag decide between passing the value on and
                            // failing.
                            if (response.isSuccess()) {
                                return Observable.just(response);
                            } else {
                                ResponseErrorException exception = new ResponseErrorException<>(response);
                                // A preset responseException is used when present; otherwise a new
                                // RespCodeException turns the wrapped response into the exception
                                // that is emitted.
                                RespCodeException respCodeException = responseException != null ? responseException : new RespCodeException();
                                return Observable.error(respCodeException.throwException(exception));
                            }
                        }
                        // An empty result sends onComplete with no onNext, so a BaseObserver
                        // subscriber still hides the progress it showed at subscription.
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The owner is read once, when apply runs; if it is already cleared, the stream gets no
        // lifecycle binding, and the check inside flatMap then drops every response.
        LifecycleOwner lifecycle = null;
        if (lifecycleRef != null) {
            lifecycle = lifecycleRef.get();
        }
        if (lifecycle != null) {
            LifecycleTransformer<T> transformer = lifecycle.lifecycleTransformer();
            // A null transformer from the owner leaves the stream unbound instead of failing.
            if (transformer != null) {
                return observable.compose(transformer);
            }
        }
        return observable;
    }
}
