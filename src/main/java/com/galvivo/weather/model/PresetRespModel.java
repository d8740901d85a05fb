package com.galvivo.weather.model;

import java.util.Map;

/**
 * msgs maps a tip key to the text shown for it.
 */
public class PresetRespModel extends BaseResponseModel {

    public Map<String, String> msgs;
}
