package com.galvivo.weather.ui;

import android.content.Context;

import com.galvivo.weather.network.observer.LifecycleOwner;
import com.galvivo.weather.network.observer.LoadingView;
import com.galvivo.weather.widget.NetworkErrorView;

/**
 * A screen as the network layer sees it: context source, loading view, lifecycle owner and error
 * view at once (BaseObserver(ActivityContext)).
 */
public interface ActivityContext extends LoadingView, LifecycleOwner, NetworkErrorView {

    Context getContext();
}
