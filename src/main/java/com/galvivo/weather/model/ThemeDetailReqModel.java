/*
 * Request naming one theme by theme_id, with the inherited common fields.
 */
package com.galvivo.weather.model;

public class ThemeDetailReqModel extends MyBaseRequestModel {
    public String theme_id;
}
