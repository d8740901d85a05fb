/*
 * Request carrying a list of CityServerModel entries alongside the common fields.
 */
package com.galvivo.weather.model;

import java.util.List;

public class SaveCitiesReqModel extends MyBaseRequestModel {

    public List<CityServerModel> cities;
}
