package com.galvivo.weather.api;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Returns any Observable result of the target with subscribeOn(...) applied to it. All other
 * results pass through unchanged.
 */
public class ObservableProxyHandler implements InvocationHandler {

    private final Object target;
    private final Context appContext;

    public ObservableProxyHandler(@NonNull Object target, @NonNull Context context) {
        this.target = target;
        appContext = context.getApplicationContext();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = method.invoke(target, args);
        // Non-Observable results, null included, are returned exactly as the call produced them.
        if (!(result instanceof Observable)) {
            return result;
        }
        Observable observable = (Observable) result;
        return observable.subscribeOn(Schedulers.io());
    }

}
