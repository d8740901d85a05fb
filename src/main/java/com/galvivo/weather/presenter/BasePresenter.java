/*
 * Generic base that stores the view a presenter reports to; the type bound makes every view an
 * ActivityContext.
 */
package com.galvivo.weather.presenter;

import com.galvivo.weather.ui.ActivityContext;

public class BasePresenter<T extends ActivityContext> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }

}
