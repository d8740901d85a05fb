/*
 * Pairs a LocationModel with a CitiesNowRespModel.NowModel reading so both travel together.
 */
package com.galvivo.weather.model;

import com.galvivo.location.LocationModel;

public class EditCityModel {
    public LocationModel locationModel;
    public CitiesNowRespModel.NowModel nowModel;
}
