/*
 * Lets a screen report whether it is active and bind streams to its lifecycle.
 */
package com.galvivo.weather.network.observer;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface LifecycleOwner {

    boolean isInLifecycle();

    <T> LifecycleTransformer<T> lifecycleTransformer();

}
