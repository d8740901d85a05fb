/*
 * Location callback built on Presenter rather than ActivityContext, taking the refreshed
 * LocationModel.
 */
package com.galvivo.weather.view;

import com.galvivo.location.LocationModel;
import com.galvivo.weather.presenter.Presenter;

public interface LocationRefreshView extends Presenter {
    void onLocationRefreshed(LocationModel locationModel);
}
