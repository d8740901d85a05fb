package com.galvivo.weather.network.observer;

/**
 * When isInLifecycle returns false, the transformer drops responses and BaseObserver skips its
 * loading-view calls.
 */
public interface LifecycleOwner {

    boolean isInLifecycle();

    <T> c.d.a.a_2<T> lifecycleTransformer();

}
