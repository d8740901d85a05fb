package com.galvivo.weather.api;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import io.reactivex.g;

/**
 * Returns any g result of the target with x(...) applied to it. All other results pass through
 * unchanged.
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
        // Non-g results, null included, are returned exactly as the first call produced them.
        if (!(result instanceof g)) {
            return result;
        }
        g observable = (g) method.invoke(target, args);
        return observable.x(io.reactivex.t.a_2.b());
    }

}
