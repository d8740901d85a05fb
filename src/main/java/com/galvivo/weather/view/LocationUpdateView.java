/*
 * Location callback built on Presenter rather than ActivityContext, taking the updated
 * LocationModel.
 */
package com.galvivo.weather.view;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.presenter.Presenter;

public interface LocationUpdateView extends Presenter {
    void onLocationUpdated(LocationModel locationModel);
}
