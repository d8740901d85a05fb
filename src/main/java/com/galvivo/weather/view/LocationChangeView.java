/*
 * Location callback built on Presenter rather than ActivityContext, taking the changed
 * LocationModel.
 */
package com.galvivo.weather.view;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.presenter.Presenter;

public interface LocationChangeView extends Presenter {
    void onLocationChanged(LocationModel locationModel);
}
