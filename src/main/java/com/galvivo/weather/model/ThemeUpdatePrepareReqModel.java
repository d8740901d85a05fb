/*
 * Request holding one theme_id beside the inherited common fields.
 */
package com.galvivo.weather.model;

public class ThemeUpdatePrepareReqModel extends MyBaseRequestModel {
    public String theme_id;
}
