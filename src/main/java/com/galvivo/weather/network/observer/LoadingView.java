/*
 * Receives progress start and stop, with the stream's Disposable and tag, plus error text to show.
 */
package com.galvivo.weather.network.observer;

import io.reactivex.disposables.Disposable;

public interface LoadingView {

    void progressTaskStateChanged(boolean process, boolean cancelable, Disposable disposable, Object tag);

    void showErrorMessage(CharSequence errorMessage, Throwable throwable);
}
