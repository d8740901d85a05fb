package com.galvivo.weather.model.ads;

import com.google.gson.JsonElement;
import com.galvivo.weather.model.BaseResponseModel;

import java.io.Serializable;

/**
 * param stays a raw JsonElement, so its shape is read later, per ad type.
 */
public class BaseAdsRespModel extends BaseResponseModel implements Serializable {

    public boolean enable;
    public String type;
    public JsonElement param;

}
