package com.galvivo.weather.model.ads;

import com.galvivo.weather.model.BaseResponseModel;

import java.util.Map;

/**
 * The ad settings of the requested placements, keyed by placement id.
 */
public class AdRespModel extends BaseResponseModel {

    public Map<String, BaseAdsRespModel> ads;
}
