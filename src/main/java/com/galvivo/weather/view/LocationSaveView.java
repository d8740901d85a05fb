/*
 * Location callback built on Presenter rather than ActivityContext, taking the saved
 * LocationModel.
 */
package com.galvivo.weather.view;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.presenter.Presenter;

public interface LocationSaveView extends Presenter {
    void onLocationSaved(LocationModel locationModel);
}
