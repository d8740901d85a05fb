/*
 * Request model that adds a list of placement id strings to the base request fields.
 */
package com.galvivo.weather.model.ads;

import com.galvivo.weather.model.BaseRequestModel;

import java.util.List;

public class AdReqModel extends BaseRequestModel {
    public List<String> placement_id;
}
